package k1;

public final class i_2 {

    /**
     * An action to run later.
     */
    public interface f_2 {

        void b();
    }
}
