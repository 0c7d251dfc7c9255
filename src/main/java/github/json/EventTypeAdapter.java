/*
 * Deserializes event JSON into Event through a private Gson that knows the date patterns and
 * snake_case names but not this adapter. The element tree is read in place through JsonTreeReader
 * rather than printed to text and parsed again.
 */
package github.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.Date;

import org.eclipse.egit.github.core.event.Event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class EventTypeAdapter implements JsonDeserializer<Event> {
    public final Gson gson;

    public EventTypeAdapter() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        // Maps JSON names such as created_at onto fields such as createdAt.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gson = builder.create();
    }

    // Uses its own Gson without this adapter registered, so parsing does not recurse
    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Class.cast lets a null result through, so a JSON null yields null.
        final Event event = Event.class.cast(this.gson.fromJson(new JsonTreeReader(json), Event.class));
        // getAsJsonObject throws on arrays or primitives, hence the instanceof guard.
        if (event != null && json instanceof JsonObject) {
            JsonElement payload = json.getAsJsonObject().get("payload");
            if (payload != null) {
                boolean isObject = payload instanceof JsonObject;
            }
        }

        return event;
    }
}
