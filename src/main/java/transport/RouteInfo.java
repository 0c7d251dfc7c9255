/*
 * Holds the backend name, extras bytes and priority of one transport context as public final
 * fields, and the TransportContext getters return them unchanged. The extras array is stored and
 * handed out as given, so everyone holding the object shares it. Instances come from the
 * constructor or from RouteInfoValue.Builder through builder().
 */
package transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * A transport context: the backend events go to, their priority and extras.
 */
public final class RouteInfo extends TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public RouteInfo(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static RouteInfoValue.Builder builder() {
        return new RouteInfoValue.Builder();
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
