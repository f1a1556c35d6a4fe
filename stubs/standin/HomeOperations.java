// Stand-in of the app's web service (development and tests only): the operations of the home area (notifications, app settings).
package standin;

import java.util.Map;

final class HomeOperations {

    private HomeOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
