// Stand-in of the app's web service (development and tests only): read access to a SOAP request element.
package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request element; children are found by local name, and absent or nil children read as null. */
public final class RequestXml {

    private final Element element;

    RequestXml(Element element) {
        this.element = element;
    }

    /** Text of the first child of that name; null when absent or nil. */
    public String text(String name) {
        RequestXml child = child(name);
        return child == null ? null : child.element.getTextContent();
    }

    /** Texts of the repeated children of that name (nil ones left out). */
    public List<String> texts(String name) {
        List<String> texts = new ArrayList<>();
        for (RequestXml child : children(name)) {
            texts.add(child.element.getTextContent());
        }
        return texts;
    }

    public Long longValue(String name) {
        String text = text(name);
        return text == null || text.trim().isEmpty() ? null : Long.valueOf(text.trim());
    }

    public Integer intValue(String name) {
        String text = text(name);
        return text == null || text.trim().isEmpty() ? null : Integer.valueOf(text.trim());
    }

    public Boolean booleanValue(String name) {
        String text = text(name);
        return text == null || text.trim().isEmpty() ? null : Boolean.valueOf(text.trim());
    }

    /** An ISO-8601 date with offset, as the app sends it (e.g. 2016-03-07T00:00:00.000-05:00). */
    public OffsetDateTime date(String name) {
        String text = text(name);
        return text == null || text.trim().isEmpty() ? null : OffsetDateTime.parse(text.trim());
    }

    /** The first nested child of that name; null when absent or nil. */
    public RequestXml child(String name) {
        List<RequestXml> children = children(name);
        return children.isEmpty() ? null : children.get(0);
    }

    /** The repeated children of that name, in document order (nil ones left out). */
    public List<RequestXml> children(String name) {
        List<RequestXml> children = new ArrayList<>();
        for (Element child : elements(element)) {
            if (name.equals(child.getLocalName()) && !nil(child)) {
                children.add(new RequestXml(child));
            }
        }
        return children;
    }

    /** The simple (text-only, non-nil) children as fields, e.g. to store a sent bean as a record. */
    public Map<String, String> fields() {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Element child : elements(element)) {
            if (!nil(child) && elements(child).isEmpty()) {
                fields.put(child.getLocalName(), child.getTextContent());
            }
        }
        return fields;
    }

    static boolean nil(Element element) {
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node attribute = element.getAttributes().item(i);
            if (("nil".equals(attribute.getLocalName()) || "null".equals(attribute.getLocalName()))
                    && "true".equals(attribute.getNodeValue())) {
                return true;
            }
        }
        return false;
    }

    static List<Element> elements(Element parent) {
        List<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elements.add((Element) node);
            }
        }
        return elements;
    }
}
