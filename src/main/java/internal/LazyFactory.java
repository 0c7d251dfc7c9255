package internal;

import inject.DoubleCheck;
import inject.Provider;

public final class LazyFactory {

    public static <T> Lazy<T> lazy(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
