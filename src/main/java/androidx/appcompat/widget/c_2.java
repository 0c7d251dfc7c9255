package androidx.appcompat.widget;

public final class c_2 {

    public static String b(StringBuilder builder, int value, String after) {
        return builder.append(value).append(after).toString();
    }
}
