// Stand-in of the app's web service (development and tests only): builder of a SOAP response element.
package standin;

import org.w3c.dom.Element;

import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** A response element; children are unqualified, null values are left out. */
public final class ResponseXml {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private Element element;

    ResponseXml(Element element) {
        this.element = element;
    }

    /** Renames the response element, e.g. to "AuthResponse" (default: {Op}Response). */
    public ResponseXml rename(String localName) {
        element = (Element) element.getOwnerDocument().renameNode(element, StandInService.NAMESPACE, "n0:" + localName);
        return this;
    }

    /** The usual status and message children. */
    public ResponseXml status(boolean status, String message) {
        return add("status", status).add("message", message);
    }

    /**
     * Adds a child: a Collection repeats it (no wrapper), a Record becomes an element with its fields,
     * a date is written ISO-8601 with milliseconds and offset, other values as text; null adds nothing.
     */
    public ResponseXml add(String name, Object value) {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                add(name, item);
            }
        } else if (value instanceof Record) {
            child(name).fields((Record) value);
        } else if (value != null) {
            element.appendChild(element.getOwnerDocument().createElement(name)).setTextContent(text(value));
        }
        return this;
    }

    /** Adds a nested element and returns it for its own children. */
    public ResponseXml child(String name) {
        return new ResponseXml((Element) element.appendChild(element.getOwnerDocument().createElement(name)));
    }

    /** Adds the record's fields as children; when names are given, only those fields. */
    public ResponseXml fields(Record record, String... only) {
        List<String> names = Arrays.asList(only);
        for (Map.Entry<String, String> field : record.fields().entrySet()) {
            if (names.isEmpty() || names.contains(field.getKey())) {
                add(field.getKey(), field.getValue());
            }
        }
        return this;
    }

    /** ISO-8601 as joda's DateTime(String) reads it, e.g. 2016-03-01T09:00:00.000-05:00. */
    public static String date(OffsetDateTime date) {
        return date.format(ISO);
    }

    private static String text(Object value) {
        if (value instanceof OffsetDateTime) {
            return date((OffsetDateTime) value);
        }
        if (value instanceof ZonedDateTime) {
            return date(((ZonedDateTime) value).toOffsetDateTime());
        }
        return value.toString();
    }
}
