/*
 * Static helpers that give screens a shared exit confirmation dialog and a shared snackbar look.
 * Both exit dialogs use the same title, message and button strings: confirm dismisses the dialog
 * and finishes the given activity, while cancel only dismisses it. Both snackbar methods go
 * through showSnackbarWithCallback, which builds the bar, attaches a callback if one is given, and
 * leaves styling and showing to styleSnackbar.
 */
package com.mirino.collagemaker.application;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.ScreenUtils;

import sdk.core.api.SdkCallback;
import sdk.core.api.SdkExitHandler;

public class UiHelper {
    /**
     * @param context 当前context
     * @return 总是返回 false
     */
    public static boolean isSmallScreen(Context context) {
        // Both branches return false, so the height read here never changes the result.
        int i = ScreenUtils.getScreenHeight(context);
        if (i <= 450) {
            return false;
        }
        return false;
    }

    /**
     * 统一的退出弹窗界面
     *
     * @param activity 当前activity
     */
    public static void showExitDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.com_back_title);
        builder.setMessage(R.string.com_back_message);
        builder.setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the activity finishes, so its window is closed
                // first.
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 统一的退出弹窗界面
     *
     * @param activity 当前activity
     * @param callback 确认退出时传递的回调
     */

    public static void showExitDialogWithCallback(final Activity activity, final SdkCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.com_back_title);
        builder.setMessage(R.string.com_back_message);
        builder.setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SdkExitHandler exitHandler = null;
                if (exitHandler != null) exitHandler.onExit(callback);

                // Same order as in showExitDialog: dismiss first, then finish the activity.
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * @param root     snack bar的container
     * @param msgResId 信息提示语的ID
     * @param duration 显示时长
     */
    public static void showSnackbar(View root, int msgResId, final int duration) {
        // Passes a null callback, so no listener is attached.
        showSnackbarWithCallback(root, msgResId, duration, null);
    }

    /**
     * @param root     snack bar的container
     * @param msgResId 信息提示语的ID
     * @param duration 显示时长
     * @param callback snack bar的回调
     */
    public static void showSnackbarWithCallback(View root, int msgResId, int duration, Snackbar.Callback callback) {
        Snackbar snackbar = Snackbar.make(root, msgResId, duration);
        // A null callback is allowed and simply leaves the snackbar without one.
        if (callback != null) {
            snackbar.setCallback(callback);
        }
        // styleSnackbar also shows the bar, so callers do not need to call show themselves.
        styleSnackbar(snackbar);
    }

    private static void styleSnackbar(Snackbar snackbar) {
        // The cast relies on the support library's snackbar view being a SnackbarLayout; the
        // message TextView is found by the library's snackbar_text id.
        Snackbar.SnackbarLayout view = (Snackbar.SnackbarLayout) snackbar.getView();
        view.setBackgroundResource(R.drawable.bg_gradient_bar);
        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
        tv.setTextColor(    Color.parseColor("#FFFFFF"));

        // Shown only after styling, so the bar appears with the gradient and white text from its
        // first frame.
        snackbar.show();
    }
}
