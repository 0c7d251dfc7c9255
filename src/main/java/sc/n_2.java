package sc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson's JsonDeserializer under the name the app's adapters implement: a is deserialize.
 */
public interface n_2 extends JsonDeserializer<Object> {

    Object a(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    @Override
    default Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return a(json, typeOfT, context);
    }
}
