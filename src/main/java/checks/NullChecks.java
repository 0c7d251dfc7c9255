package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names app.oblanex.UiUtils calls.
 */
public final class NullChecks {

    public static void checkNotNullParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
