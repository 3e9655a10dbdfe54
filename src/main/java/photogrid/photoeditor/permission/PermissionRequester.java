/*
 * Runs one Android runtime permission request for an activity and reports the outcome. Callers set
 * the permission array and request code, then call requestPermission, and must forward the
 * activity's onRequestPermissionsResult here, because the stored array and code are read again
 * there. When the system says a rationale is due, a non-cancellable dialog asks first, and its
 * Allow button hands off to the nested PermissionRequest, which repeats the request through a weak
 * activity reference. Outcomes end in a listener callback on grant, a toast on plain denial, or a
 * dialog leading to the app's settings page.
 */
package photogrid.photoeditor.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.permission.callback.PermissionUtils;
import photogrid.photoeditor.permission.callback.RationaleCallback;

public class PermissionRequester {
    private final Activity activity;
    private String permissions[];
    private int requestCode;
    PermissionListener listener;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }
    /**
     * Must run before requestPermission or onRequestPermissionsResult, which read these fields;
     * the array reference is kept as given.
     */
    public void setPermissions(String[] paraPermissions, int paraRequestCode) {
        permissions = paraPermissions;
        requestCode = paraRequestCode;
    }

    /**
     * Returns false if the activity or the permission array is missing; otherwise the answer comes
     * from PermissionUtils.hasSelfPermissions.
     */
    public boolean hasPermissions() {
        if (activity != null && this.permissions != null) {
            if(PermissionUtils.hasSelfPermissions(activity, permissions))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Activity.requestPermissions exists from API 23, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    public void requestPermission() {
        // If a rationale is due, the system request is deferred until the user taps Allow; Deny
        // ends the flow with no callback, since onDeny does nothing.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this.activity, this.permissions)) {
            showRationale(new PermissionRequest(this.activity, this.permissions, this.requestCode));
        } else {
            this.activity.requestPermissions(this.permissions, this.requestCode);
        }
    }

    /**
     * Decides from the permissions stored by setPermissions, not the array passed in, and does not
     * compare the incoming requestCode.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Apps targeting below API 23 receive permissions at install, so a missing permission
        // there is reported as a plain denial without reading grantResults.
        if (PermissionUtils.getTargetSdkVersion(this.activity) < 23 && !PermissionUtils.hasSelfPermissions(this.activity, this.permissions)) {
            showDenied();
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            notifyPermissionGranted();

        } else {
            // After a denial, a false rationale flag means the user chose not to be asked again,
            // so only the settings screen can grant it; true allows a later prompt.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this.activity, this.permissions)) {
                showNeverAskAgain();
            } else {
                showDenied();
            }
        }
    }

    void showRationale(RationaleCallback rationalCallback) {
        showRationaleDialog(R.string.permission_rationale, rationalCallback);
    }

    void showDenied() {
        Toast.makeText(this.activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }

    public void showNeverAskAgain() {
        // The dialog shows a fixed message and does not use the permission string passed down.
        showSettingsDialog(this.activity, "");
    }

    /**
     * No-op without a listener; reports the stored request code.
     */
    public void notifyPermissionGranted() {
        if(this.listener != null)
            this.listener.permissionGranted(requestCode);
    }

    /**
     * Made non-cancellable so the user must pick a button; each button forwards to the matching
     * callback method.
     */
    private void showRationaleDialog(int messageResId, final RationaleCallback rationaleCallback) {
        new AlertDialog.Builder(this.activity).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rationaleCallback.onAllow();
            }
        }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rationaleCallback.onDeny();
            }
        }).setCancelable(false).setMessage(messageResId).show();
    }

    private void showSettingsDialog(final Activity activity, final String permission) {
        showNeverAskAgainDialog(activity, permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system app-details screen for this package, where the user can enable
                // the permission manually.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Log.d("PSSPermissionsDispatcher", "getPackageName(): " + activity.getPackageName());
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
    }

    private void showNeverAskAgainDialog(Activity activity, String permission, DialogInterface.OnClickListener listener) {
        // The Cancel button has no listener, so it only dismisses the dialog.
        new android.app.AlertDialog.Builder(activity).setMessage(activity.getString(R.string.permission__never_askagain)).setPositiveButton("OK", listener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Keeps only a weak reference to the activity so a pending rationale dialog does not hold it
     * alive; if the activity has been collected, Allow does nothing.
     */
    private static final class PermissionRequest implements RationaleCallback {

        private final WeakReference<Activity> activityRef;

        private String permissions[];
        private int requestCode;

        private PermissionRequest(Activity target, String[] permissions, int requestCode) {
            this.activityRef = new WeakReference<>(target);
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @SuppressLint("NewApi")
        @Override
        public void onAllow() {
            Activity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(this.permissions, this.requestCode);
        }

        @Override
        public void onDeny() {

        }
    }
    /**
     * Receives the stored request code once PermissionUtils.verifyPermissions accepts the grant
     * results.
     */
    public interface PermissionListener {
        void permissionGranted(int requestCode);
    }
}
