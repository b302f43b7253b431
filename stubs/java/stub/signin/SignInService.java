/*
 * Stand-in for the QQ and WeChat sign-in services that ShareUtil.authorizeThirdParty2 asks. Those
 * services can't be had here, so by default every request is refused (unavailable). An account
 * may be signed in on a service for the run (signIn: what a user does in the QQ/WeChat app); the
 * service then answers that account's openID with a new access token each time.
 */
package stub.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SignInService {

    /** The account signed in on each service, by the app's third-party type ("1" QQ, "2" WeChat). */
    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();

    private SignInService() {
    }

    /** Signs an account in on a service: later requests for that type are granted. */
    public static synchronized void signIn(String type, String openId, String nickname) {
        accounts.put(type, new String[]{openId, nickname});
    }

    /** Signs every account out: all requests are refused again. */
    public static synchronized void signOutAll() {
        accounts.clear();
    }

    /**
     * Asks the service of this type for the signed-in account: {openID, access token, nickname},
     * or null when the request is refused.
     */
    public static synchronized String[] authorize(String type) {
        String[] account = accounts.get(type);
        if (account == null) {
            return null;
        }
        return new String[]{account[0], UUID.randomUUID().toString().replace("-", ""), account[1]};
    }
}
