/*
 * Builds Gson instances with the date and event adapters and snake_case field names. The shared
 * static instance also writes null fields.
 */
package github.json;

import com.google.gson.FieldNamingPolicy;

import java.util.Date;

import org.eclipse.egit.github.core.event.Event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonFactory {
    /**
     * Built with serializeNulls true; JsonApiClient uses this instance.
     */
    public static final Gson gson = createGson(true);

    static {
        createGson(false);
    }

    /**
     * With serializeNulls, a null field is written as "name": null instead of being left out of
     * the output.
     */
    public static final Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        builder.registerTypeAdapter(Event.class, new EventTypeAdapter());
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        if (serializeNulls) {
            builder.serializeNulls();
        }

        return builder.create();
    }
}
