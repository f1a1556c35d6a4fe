// Stand-in of the app's web service (development and tests only): sign-in against the seeded accounts
// (seed.xml, users section) and the credentials check every other operation makes.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class LoginOperations {

    private LoginOperations() {
    }

    static void register(Map<String, Operation> operations) {
        // <LoginRequest> username, password → <AuthResponse>
        operations.put("LoginRequest", (request, response, store) -> {
            response.rename("AuthResponse");
            Record user = store.first("users", "username", request.text("username"));
            if (user == null || !user.get("password").equals(request.text("password"))) {
                response.status(false, "Invalid user name or password.");
                return;
            }
            response.status(true, null)
                    .add("authtoken", user.get("authtoken"))
                    .add("userid", user.get("userid"))
                    .add("firstname", user.get("firstname"))
                    .add("lastname", user.get("lastname"))
                    .add("usertype", user.get("usertype"))
                    .add("teamid", user.get("teamid"))
                    .add("showTextMessage", user.get("showTextMessage"))
                    .add("phoneNumbers", phoneNumbers(user))
                    .add("accessToken", user.get("accessToken"))
                    .add("isUK", user.get("isUK"));
        });
    }

    /** The user's texting numbers, kept space-separated in one field. */
    private static List<String> phoneNumbers(Record user) {
        String numbers = user.get("phoneNumbers");
        return numbers == null || numbers.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(numbers.trim().split("\\s+"));
    }

    /**
     * The signed-in user when the request's username, password and authtoken match a seeded account;
     * otherwise writes status false and a message into the response and returns null.
     */
    static Record checkUser(RequestXml request, ResponseXml response, Store store) {
        Record user = store.first("users", "username", request.text("username"));
        if (user == null || !user.get("password").equals(request.text("password"))
                || !user.get("authtoken").equals(request.text("authtoken"))) {
            response.status(false, "Your session is not valid. Please sign in again.");
            return null;
        }
        return user;
    }
}
