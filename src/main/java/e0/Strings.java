package e0;

public final class Strings {

    /**
     * The text followed by the number, in a builder of the given starting capacity.
     */
    public static String b(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
}
