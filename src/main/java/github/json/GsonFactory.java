package github.json;

import com.google.gson.FieldNamingPolicy;

import java.util.Date;

import org.eclipse.egit.github.core.event.Event;

import sc.i_2;
import sc.j_2;

public abstract class GsonFactory {
    /**
     * Built with omitNull true, which sets builder.g; JsonApiClient uses this instance.
     */
    public static final i_2 gson = createGson(true);

    static {
        createGson(false);
    }

    /**
     * Each call builds a new Gson with the date and event adapters and underscore naming.
     */
    public static final i_2 createGson(boolean omitNull) {
        j_2 builder = new j_2();
        builder.b(Date.class, new DateTypeAdapter());
        builder.b(Event.class, new EventTypeAdapter());
        builder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        if (omitNull) {
            builder.g = true;
        }

        return builder.a();
    }
}
