// Stand-in of the app's web service (development and tests only): the operations of the jobs area.
package standin;

import java.util.Map;

final class JobOperations {

    private JobOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // The signed-in user's team (the users the app offers as assignees and event attendees).
        operations.put("GetJobUsers", (request, response, store) -> {
            Record user = LoginOperations.checkUser(request, response, store);
            if (user == null) return;
            response.status(true, null);
            for (Record member : store.filter("users", u -> user.get("teamid").equals(u.get("teamid")))) {
                response.child("users").fields(member, "userid", "firstname", "lastname");
            }
        });
    }
}
