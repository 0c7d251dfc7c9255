package gf;

/**
 * How a throwable records another one that it suppressed.
 */
public final class SuppressionStrategy {

    public static final SuppressionStrategy INSTANCE = new SuppressionStrategy();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
