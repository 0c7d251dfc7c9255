/*
 * Reads HTTP responses and turns their JSON bodies into objects with the shared GsonFactory
 * instance. getResponseStream chooses the stream from the status code. parseResponse then decodes
 * it as UTF-8 and closes it whether or not parsing succeeds.
 */
package github.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

public class JsonApiClient {
    public final String baseUrl = "https://api.github.com";
    public Gson gson;
    public String authToken;
    public String userAgent;
    public int bufferSize;

    public JsonApiClient() {
        this.gson = GsonFactory.gson;
        userAgent = "GitHubJava/2.1.5";
        bufferSize = 8192;
    }

    public InputStream getResponseStream(HttpURLConnection request) throws IOException {
        int code = request.getResponseCode();
        InputStream stream;
        // A 404 with a body is read from the error stream. If no error body was sent,
        // getErrorStream gives null and getInputStream is tried, which throws an IOException for
        // such codes.
        if (code < 400) {
            stream = request.getInputStream();
        } else {
            stream = request.getErrorStream();
            if (stream == null) {
                stream = request.getInputStream();
            }
        }

        return stream;
    }

    public <V> V parseResponse(InputStream stream, Type type) throws IOException {
        // bufferSize counts chars and is 8192 by default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), bufferSize);

        IOException error;
        try {
            return gson.fromJson(reader, type);
        } catch (JsonParseException parseException) {
            error = new IOException("Parse exception converting JSON to object");
            error.initCause(parseException);
            throw error;
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {

            }
        }
    }
}
