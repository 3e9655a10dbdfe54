/*
 * Keeps at most one LoadingDialog under the tag "process_dialog". When the field is empty, it
 * looks the dialog up by tag, so a dialog the fragment manager restored is reused or dismissed
 * instead of duplicated.
 */
package photogrid.photoeditor.sysactivity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: one modal busy indicator that can be shown and dismissed at any time.
 */
public class PSFragmentActivityTemplate extends AppCompatActivity {
    private LoadingDialog processDialog;

    public void showProcessDialog() {
        if (processDialog == null) {
            processDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("process_dialog");
        }
        if (processDialog == null) {
            processDialog = new LoadingDialog();
            // commitAllowingStateLoss lets this run after the state has been saved without
            // throwing, at the risk that the add is not restored.
            getSupportFragmentManager().beginTransaction().add(processDialog, "process_dialog").commitAllowingStateLoss();
        }
    }

    public void dismissProcessDialog() {
        if (processDialog == null) {
            processDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("process_dialog");
        }
        if (processDialog != null) {
            processDialog.dismissAllowingStateLoss();
            // Clearing the field lets the next show add a fresh dialog.
            processDialog = null;
        }
    }
}
