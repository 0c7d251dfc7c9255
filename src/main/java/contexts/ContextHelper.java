package contexts;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextHelper {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
