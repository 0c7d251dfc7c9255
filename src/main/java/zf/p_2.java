package zf;

/**
 * A named marker value.
 */
public final class p_2 {

    public final String symbol;

    public p_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
