package d0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {

    public static <T> T e(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
