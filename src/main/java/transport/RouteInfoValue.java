/*
 * Holds the builder that RouteInfo.builder() returns. Each setter stores its value and returns the
 * same builder so calls can be chained. build passes the current fields straight to the RouteInfo
 * constructor without checks, so an unset backend name or extras stays null, while priority falls
 * back to DEFAULT. One builder can produce several contexts, each taking the fields as they stand
 * at that call.
 */
package transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class RouteInfoValue {

    /**
     * Builds a {@link RouteInfo}; the priority is DEFAULT until set.
     */
    public static final class Builder extends TransportContext.Builder {

        public String backendName;
        public byte[] extras;
        public Priority priority = Priority.DEFAULT;

        @Override
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public RouteInfo build() {
            return new RouteInfo(backendName, extras, priority);
        }
    }
}
