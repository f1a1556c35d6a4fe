// Stand-in of the app's web service (development and tests only): one GET (REST) path of the stand-in.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/** Answers a GET under a registered path prefix with JSON text; null answers 404. */
public interface RestHandler {

    String answer(HttpExchange exchange, Map<String, String> query, Store store) throws Exception;
}
