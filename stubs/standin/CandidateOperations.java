// Stand-in of the app's web service (development and tests only): the operations of the candidates area.
package standin;

import java.util.Map;

final class CandidateOperations {

    private CandidateOperations() {
    }

    static void register(Map<String, Operation> operations) {
    }
}
