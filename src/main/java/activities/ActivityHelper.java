package activities;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class ActivityHelper {

    public static final class Api28 {

        /** The activity's view with the id; throws when there is none. */
        public static View requireViewById(Activity activity, int id) {
            return ActivityCompat.requireViewById(activity, id);
        }
    }
}
