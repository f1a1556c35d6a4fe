// Stand-in of the app's web service (development and tests only): the operations of the expenses area.
package standin;

import java.util.Map;

final class ExpenseOperations {

    private ExpenseOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
