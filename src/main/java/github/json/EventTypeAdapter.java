package github.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.Date;

import org.eclipse.egit.github.core.event.Event;

import sc.i_2;
import sc.j_2;
import com.google.gson.JsonDeserializationContext;
import sc.n_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class EventTypeAdapter implements n_2 {
    public final i_2 gson;

    public EventTypeAdapter() {
        // Same date adapter and underscore field naming as GsonFactory, without the Event adapter.
        j_2 builder = new j_2();
        builder.b(Date.class, new DateTypeAdapter());
        builder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        gson = builder.a();
    }

    // Uses its own Gson without this adapter registered, so parsing does not recurse
    @Override
    public Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Class.cast passes a null result through, so null input yields null.
        final Event event = Event.class.cast(this.gson.d(new JsonTreeReader(json), Event.class));
        // The payload lookup only runs for a JSON object input.
        if (event != null && json instanceof JsonObject) {
            JsonElement payload = json.getAsJsonObject().get("payload");
            if (payload != null) {
                boolean isObject = payload instanceof JsonObject;
            }
        }

        return event;
    }
}
