package priority;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class PriorityValues {

    public static Priority forValue(int value) {
        return PriorityMapping.valueOf(value);
    }
}
