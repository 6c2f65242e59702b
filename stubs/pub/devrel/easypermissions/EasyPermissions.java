// Replacement for the EasyPermissions copy in the privacy-policy library (not served): an explanation
// listing the PermissionPolicy items before the system request, and the result handed back.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!Policy.getInstance().hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always shows the explanation dialog, even when every permission is already held.
     * EasyPermissions instead answers at once when all are granted, and asks the system directly
     * unless a rationale should be shown.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode,
                                          List<PermissionPolicy> policies, String... perms) {
        LinearLayout items = new LinearLayout(host);
        items.setOrientation(LinearLayout.VERTICAL);
        for (PermissionPolicy policy : policies) {
            TextView item = new TextView(host);
            item.setText(policy.getTitle() + "\n" + policy.getDes());
            item.setCompoundDrawablesWithIntrinsicBounds(policy.getIcon(), 0, 0, 0);
            items.addView(item);
        }
        new AlertDialog.Builder(host)
                .setTitle(rationale)
                .setView(items)
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> {
                    if (host instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) host).onRationaleAccepted(requestCode);
                    }
                    ActivityCompat.requestPermissions(host, perms, requestCode);
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (host instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) host).onRationaleDenied(requestCode);
                    }
                    if (host instanceof Policy.PolicyClick) {
                        ((Policy.PolicyClick) host).policyCancelClick(requestCode);
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * Looks only at methods declared on the receiver's own class, and invokes them with no
     * arguments without checking their parameters. EasyPermissions also searches superclasses and
     * rejects annotated methods that take parameters.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }
}
