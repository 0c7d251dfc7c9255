package androidx.activity.result;

public final class c_2 {

    /** A builder holding the text, the number and the text after it. */
    public static StringBuilder a(String before, int value, String after) {
        return new StringBuilder().append(before).append(value).append(after);
    }
}
