// Stand-in of the app's web service (development and tests only): an in-memory SOAP 1.1 server on
// 127.0.0.1, answering the operations of com.priletia.androidws.PrileTiaAppWSBinding from seed.xml.
//
// Usage for area developers:
// - Register an operation in your area's class (e.g. TaskOperations.register), keyed by the local name
//   of the request's Body child; the response element is {name without "Request"}Response:
//     operations.put("GetTaskNote", (request, response, store) -> {
//         Record user = LoginOperations.checkUser(request, response, store);
//         if (user == null) return;                        // status false + message already written
//         Record task = store.find("tasks", request.text("taskid"));
//         response.status(task != null, task == null ? "No such task." : null).add("note", task == null ? null : task.get("note"));
//     });
// - Read a request: request.text("x") (null when absent or nil), texts("x") / children("x") for repeated
//   children, child("x") for a nested object, longValue/intValue/booleanValue/date, fields() for a bean.
// - Write: response.add("name", value) (null left out; a list repeats, a Record becomes an element with its
//   fields, dates are ISO-8601), child("x") for a nested object (.fields(record, "userid", ...) picks
//   fields), rename("OtherResponse") for another response element name.
// - Data: your section of seed.xml, a table per element (key="..." names the id field); Store has
//   all/filter/find/first/add/delete; record.matches(field, text) is the search rule.
// - A thrown exception answers a SOAP Fault (HTTP 500). GET paths: RestHandler in ContactOperations.registerRest.
// Start: StandInService.start(0) in tests (port(), stop()); main starts on 18080 or the port given.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class StandInService {

    public static final String NAMESPACE = "http://ws.priletia.com/PrileTiaAppWS/";
    static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, RestHandler> restHandlers = new HashMap<>();
    private final Store store;
    private final HttpServer server;

    private StandInService(int port) throws Exception {
        store = Store.seeded();
        LoginOperations.register(operations);
        HomeOperations.register(operations);
        MessageOperations.register(operations);
        TaskOperations.register(operations);
        EventOperations.register(operations);
        TimesheetOperations.register(operations);
        ExpenseOperations.register(operations);
        CompanyOperations.register(operations);
        ContactOperations.register(operations);
        ContactOperations.registerRest(restHandlers);
        JobOperations.register(operations);
        CandidateOperations.register(operations);
        DashboardOperations.register(operations);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh stand-in (data from seed.xml) on 127.0.0.1; port 0 takes a free port. */
    public static StandInService start(int port) throws Exception {
        return new StandInService(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in web service on http://127.0.0.1:" + service.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                answerGet(exchange);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                answerSoap(exchange);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void answerSoap(HttpExchange exchange) throws IOException {
        Document response;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request;
            try (InputStream body = exchange.getRequestBody()) {
                request = factory.newDocumentBuilder().parse(body);
            }
            Element operationElement = null;
            for (Element part : RequestXml.elements(request.getDocumentElement())) {
                if ("Body".equals(part.getLocalName()) && !RequestXml.elements(part).isEmpty()) {
                    operationElement = RequestXml.elements(part).get(0);
                }
            }
            if (operationElement == null) {
                throw new IllegalArgumentException("No SOAP Body element");
            }
            String name = operationElement.getLocalName();
            Operation operation = operations.get(name);
            if (operation == null) {
                throw new IllegalArgumentException("Unknown operation " + name);
            }
            response = envelope(factory);
            String responseName = (name.endsWith("Request") ? name.substring(0, name.length() - 7) : name) + "Response";
            Element answer = response.createElementNS(NAMESPACE, "n0:" + responseName);
            response.getDocumentElement().getFirstChild().appendChild(answer);
            operation.answer(new RequestXml(operationElement), new ResponseXml(answer), store);
        } catch (Exception e) {
            status = 500;
            response = fault(e);
        }
        send(exchange, status, "text/xml; charset=utf-8", serialize(response));
    }

    private static Document envelope(DocumentBuilderFactory factory) throws Exception {
        Document document = factory.newDocumentBuilder().newDocument();
        Element envelope = document.createElementNS(SOAP_NAMESPACE, "soap:Envelope");
        document.appendChild(envelope);
        envelope.appendChild(document.createElementNS(SOAP_NAMESPACE, "soap:Body"));
        return document;
    }

    private static Document fault(Exception error) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = envelope(factory);
            Element fault = document.createElementNS(SOAP_NAMESPACE, "soap:Fault");
            document.getDocumentElement().getFirstChild().appendChild(fault);
            fault.appendChild(document.createElement("faultcode")).setTextContent("soap:Server");
            fault.appendChild(document.createElement("faultstring")).setTextContent(
                    error.getMessage() != null ? error.getMessage() : error.toString());
            return document;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] serialize(Document document) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void answerGet(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = null;
        for (String candidate : restHandlers.keySet()) {
            if (path.startsWith(candidate) && (prefix == null || candidate.length() > prefix.length())) {
                prefix = candidate;
            }
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        String json;
        try {
            json = prefix == null ? null : restHandlers.get(prefix).answer(exchange, query, store);
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (json == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
