/*
 * Converts java.util.Date to and from JSON strings for Gson. Parsing tries three fixed patterns,
 * all in UTC, and output always uses the first pattern, so a value written here reads back through
 * that same pattern. Each SimpleDateFormat is shared by every call and is not thread-safe, so each
 * use locks that instance first.
 */
package github.json;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class DateTypeAdapter
        implements JsonDeserializer<Date>, JsonSerializer<Date> {
    public final DateFormat[] formats = new DateFormat[3];

    public DateTypeAdapter() {
        this.formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Here Z is a real offset: "2011/04/20 10:15:00 +0200" fails pattern 0 at the slash and
        // parses here.
        this.formats[1] = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z");
        this.formats[2] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // "Zulu" is the UTC zone ID. Without it, pattern 2 and the quoted, literal Z of pattern 0
        // would be read in the device's default zone.
        TimeZone utc = TimeZone.getTimeZone("Zulu");
        int i2 = 0;
        for (int l = this.formats.length; i2 < l; ++i2) {
            this.formats[i2].setTimeZone(utc);
        }
    }

    // Tries each format in turn and rethrows the last parse failure
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String string = json.getAsString();

        JsonParseException lastError = null;
        for (DateFormat format : this.formats) try {
            synchronized (format) {
                return format.parse(string);
            }
        } catch (ParseException e) {
            lastError = new JsonParseException(e);
        }
        throw lastError;
    }


    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        String date;
        DateFormat format = this.formats[0];
        synchronized (format) {
            // For example, epoch 0 becomes "1970-01-01T00:00:00Z".
            date = this.formats[0].format(src);
        }
        return new JsonPrimitive(date);
    }
}
