package lib.app.common.im.signature;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM login signature (UserSig), computed on the device: HMAC-SHA256 of the user id and the
 * SDKAppID under the app's IM secret key, Base64. The same user always gets the same signature.
 */
public class UserSigGenerator {
    /** SDKAppID passed to TUIKit.init in App. */
    private static final int SDKAPPID = 0;
    private static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    public static String generate(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID + "\n";
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
