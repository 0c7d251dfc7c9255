package formatting;

public final class Strings {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
