// Stand-in of the app's web service (development and tests only): the operations of the tasks area.
package standin;

import java.util.Map;

final class TaskOperations {

    private TaskOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
