// Stand-in of the app's web service (development and tests only): the operations of the jobs area.
package standin;

import java.util.Map;

final class JobOperations {

    private JobOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
