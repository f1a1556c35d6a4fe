// Stand-in of the app's web service (development and tests only): the operations of the contacts area.
package standin;

import java.util.Map;

final class ContactOperations {

    private ContactOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }

    /** GET (REST) paths by prefix, e.g. the calendar call of com.priletia.RESTFul.ApiClient. */
    static void registerRest(Map<String, RestHandler> restHandlers) {
    }
}
