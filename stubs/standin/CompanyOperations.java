// Stand-in of the app's web service (development and tests only): the operations of the companies area.
package standin;

import java.util.Map;

final class CompanyOperations {

    private CompanyOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
