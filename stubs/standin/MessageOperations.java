// Stand-in of the app's web service (development and tests only): the operations of the messages area.
package standin;

import java.util.Map;

final class MessageOperations {

    private MessageOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
