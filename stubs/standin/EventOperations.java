// Stand-in of the app's web service (development and tests only): the operations of the events area.
package standin;

import java.util.Map;

final class EventOperations {

    private EventOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
