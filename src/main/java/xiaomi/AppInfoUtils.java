package xiaomi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * The app's signing certificate fingerprint.
 */
public class AppInfoUtils {

    private static final AppInfoUtils instance = new AppInfoUtils();

    public static AppInfoUtils getInstance() {
        return instance;
    }

    /**
     * Digest in algorithm type (such as "SHA1") of the package's first signing certificate, as
     * upper-case hex pairs joined by ':'; null when it cannot be read.
     */
    public String getSignInfo(Context context, String packageName, String type) {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(type).digest(cert)) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
