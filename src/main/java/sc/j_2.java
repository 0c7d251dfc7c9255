package sc;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson's builder under the names the app sets: b registers a type adapter, c is the field naming
 * policy, g whether nulls are written, and a builds.
 */
public final class j_2 {

    public final GsonBuilder builder = new GsonBuilder();
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;
    public boolean g;

    public j_2 b(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public i_2 a() {
        builder.setFieldNamingStrategy(c);
        if (g) {
            builder.serializeNulls();
        }
        return new i_2(builder.create());
    }
}
