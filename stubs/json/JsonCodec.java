/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads JSON values into maps, lists, strings, numbers, booleans and null. */
public final class JsonCodec {
    private JsonCodec() {
    }

    public interface JsonReadable {
        Object read(JsonReader reader) throws IOException;
    }

    public static Object parse(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parse(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                return parseList(reader);
            case STRING:
                return reader.nextString();
            case NUMBER:
                return Double.parseDouble(reader.nextString());
            case BOOLEAN:
                return reader.nextBoolean();
            default:
                reader.nextNull();
                return null;
        }
    }

    public static List<Object> parseList(JsonReader reader) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parse(reader));
        }
        reader.endArray();
        return list;
    }
}
