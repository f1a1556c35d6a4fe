// Stand-in of the app's web service (development and tests only): the operations of the timesheets area.
package standin;

import java.util.Map;

final class TimesheetOperations {

    private TimesheetOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
