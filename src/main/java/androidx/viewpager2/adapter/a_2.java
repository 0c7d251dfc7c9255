package androidx.viewpager2.adapter;

public final class a_2 {

    public static String c(String first, String second) {
        return first + second;
    }
}
