// Stand-in of the app's web service (development and tests only): the operations of the job activities and the job dashboard area.
package standin;

import java.util.Map;

final class DashboardOperations {

    private DashboardOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
