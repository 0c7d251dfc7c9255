package android.support.v4.media;

public final class b_2 {

    public static void e(StringBuilder builder, String before, long value, String after) {
        builder.append(before).append(value).append(after);
    }
}
