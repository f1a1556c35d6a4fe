// Stand-in of the app's web service (development and tests only): the in-memory data, seeded from seed.xml.
package standin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Named tables of {@link Record}s. In seed.xml each child of the root is a table (its name; attribute
 * {@code key} names the id field, default "id") and each child of a table is a record whose attributes,
 * then simple child elements, are its fields in order.
 */
public final class Store {

    private final Map<String, List<Record>> tables = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();

    /** Loads the class path resource /standin/seed.xml (read with StAX, which keeps the attributes' order). */
    public static Store seeded() throws Exception {
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.xml")) {
            if (in == null) {
                throw new IllegalStateException("/standin/seed.xml is not on the class path");
            }
            XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
            Store store = new Store();
            String table = null;
            Record record = null;
            int depth = 0;
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.END_ELEMENT) {
                    depth--;
                } else if (event == XMLStreamConstants.START_ELEMENT && ++depth == 2) {
                    table = reader.getLocalName();
                    String key = reader.getAttributeValue(null, "key");
                    store.keys.put(table, key != null ? key : "id");
                    store.table(table);
                } else if (event == XMLStreamConstants.START_ELEMENT && depth == 3) {
                    record = new Record(store.key(table));
                    for (int i = 0; i < reader.getAttributeCount(); i++) {
                        record.set(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
                    }
                    store.table(table).add(record);
                } else if (event == XMLStreamConstants.START_ELEMENT && depth == 4) {
                    record.set(reader.getLocalName(), reader.getElementText());
                    depth--;
                }
            }
            return store;
        }
    }

    private List<Record> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    private String key(String table) {
        return keys.getOrDefault(table, "id");
    }

    public synchronized List<Record> all(String table) {
        return new ArrayList<>(table(table));
    }

    public synchronized List<Record> filter(String table, Predicate<Record> test) {
        List<Record> found = new ArrayList<>();
        for (Record record : table(table)) {
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record whose key field is id, or null. */
    public synchronized Record find(String table, String id) {
        return first(table, key(table), id);
    }

    /** The first record whose field equals value, or null. */
    public synchronized Record first(String table, String field, String value) {
        for (Record record : table(table)) {
            if (value != null && value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /** Stores a new record with the next numeric id (one above the highest) as its first field. */
    public synchronized Record add(String table, Map<String, String> fields) {
        long next = 1;
        for (Record record : table(table)) {
            try {
                next = Math.max(next, Long.parseLong(record.id()) + 1);
            } catch (NumberFormatException | NullPointerException ignored) {
                // ids that are not numbers take no part in the numbering
            }
        }
        Record record = new Record(key(table));
        record.set(key(table), String.valueOf(next));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals(key(table))) {
                record.set(field.getKey(), field.getValue());
            }
        }
        table(table).add(record);
        return record;
    }

    public synchronized boolean delete(String table, String id) {
        return table(table).remove(find(table, id));
    }
}
