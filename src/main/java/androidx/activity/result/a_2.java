package androidx.activity.result;

/**
 * An activity result callback under the name the app's callbacks implement: a is onActivityResult.
 */
public interface a_2 extends ActivityResultCallback<Object> {

    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
