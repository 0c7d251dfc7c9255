package androidx.lifecycle;

/**
 * A LiveData observer under the name the app's observers implement: d is onChanged.
 */
public interface w_2 extends Observer<Object> {

    void d(Object value);

    @Override
    default void onChanged(Object value) {
        d(value);
    }
}
