// Stand-in of the app's web service (development and tests only): one row of the in-memory store.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An ordered map of field to text, living in a named table of the {@link Store}; the key field holds its id. */
public final class Record {

    private final String key;
    private final Map<String, String> fields = new LinkedHashMap<>();

    Record(String key) {
        this.key = key;
    }

    public String id() {
        return fields.get(key);
    }

    public String get(String field) {
        return fields.get(field);
    }

    /** Sets a field (changing the stored record); a null value removes it. */
    public Record set(String field, String value) {
        if (value == null) {
            fields.remove(field);
        } else {
            fields.put(field, value);
        }
        return this;
    }

    /** Search rule: true when text is null or empty, or the field contains it, ignoring case. */
    public boolean matches(String field, String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        String value = fields.get(field);
        return value != null && value.toLowerCase().contains(text.toLowerCase());
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }
}
