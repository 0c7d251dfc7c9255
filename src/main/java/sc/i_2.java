package sc;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * A Gson instance under the names the app calls: d and b read JSON as the given type.
 */
public final class i_2 {

    public final Gson gson;

    public i_2(Gson gson) {
        this.gson = gson;
    }

    public <T> T d(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }

    public <T> T b(Reader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
