package sc;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson's JsonSerializer under the name the app's adapters implement: b is serialize.
 */
public interface t_2 extends JsonSerializer<Object> {

    JsonElement b(Object src, Type typeOfSrc, JsonSerializationContext context);

    @Override
    default JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return b(src, typeOfSrc, context);
    }
}
