/*
 * Decides when to show the rating dialog and opens the app's store page. checkAndShowRate keeps a
 * small counter in PrefsUtil under RateDialogFragment's keys. As a result, the dialog is scheduled
 * on every second call until a rate now or feedback tap stores 100.
 */
package com.mirino.collagemaker.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.util.HashMap;

import photogrid.photoeditor.util.PrefsUtil;

public class RateManager {

    public static void openPlayStore(Context context) {
        try {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((new StringBuilder()).append("market://details?id=").append(context.getPackageName()).toString())));
            } catch (ActivityNotFoundException activitynotfoundexception) {
                Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
            }
            return;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public void checkAndShowRate(final FragmentActivity activity, final boolean share) {
        String shareIntoNumStr = PrefsUtil.get(activity, RateDialogFragment.STAT_NAME, RateDialogFragment.SHARE_INTO_NUM_KEY);
        // Trace of the stored value: none or 0 stores 1 and shows nothing; 1 schedules the dialog
        // and stores 0; 100 returns; any other number does nothing. A non-numeric value makes
        // parseInt throw.
        if (shareIntoNumStr == null || Integer.parseInt(shareIntoNumStr) == 0) {
            //保存分享人数
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(RateDialogFragment.SHARE_INTO_NUM_KEY, String.valueOf(1));
            PrefsUtil.save(activity, RateDialogFragment.STAT_NAME, map);
        } else if (Integer.parseInt(shareIntoNumStr) == 100) {
            return;
        } else if (Integer.parseInt(shareIntoNumStr) == 1) {
            // The dialog shows after 1000 ms, and only if the activity is not finishing by then;
            // the counter goes back to 0 right away, not when the dialog appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        showRateDialog(activity, share);
                    }
                }
            }, 1000);
            //保存分享人数
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(RateDialogFragment.SHARE_INTO_NUM_KEY, String.valueOf(0));
            PrefsUtil.save(activity, RateDialogFragment.STAT_NAME, map);
        }
    }

    private void showRateDialog(FragmentActivity activity, boolean share) {
        RateDialogFragment rateDialogFragment = new RateDialogFragment();
        // Set before show so that onCreateView can read it.
        rateDialogFragment.setShareMode(share);

        // Skipped once the fragment manager has saved its state, because a commit at that point
        // throws IllegalStateException.
        if (activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        rateDialogFragment.show(activity.getSupportFragmentManager(), RateDialogFragment.class.getName());
    }
}
