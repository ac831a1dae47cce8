/*
 * Inflates the progress layout into a dialog shown with the TransparentDialog style and sized to
 * the screen's pixel width and height, keeping that dialog in a static field so dismiss can close
 * it from any caller; onDismiss clears the field.
 */
package com.sp.led.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.spled.ppze.R;

/**
 * 进度条对话框，采用单例模式
 */

public class ProgressDialogHelper implements DialogInterface.OnDismissListener {

    /**
     * Only the last shown dialog is tracked. Showing again dismisses the earlier dialog first.
     */
    private static volatile ProgressDialogHelper instance;
    /**
     * Shared by the whole class; null when no tracked dialog is showing.
     */
    private static AlertDialog dialog;
    private ProgressDialogHelper() {
    }

    public static ProgressDialogHelper getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogHelper.class) {
                if (instance == null) {
                    instance = new ProgressDialogHelper();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        // Reads the field once into a local so the null check and the call see the same dialog.
        Dialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
    }

    public  void showDialog(Activity act, String tip) {
        // Non-cancelable, with no extra dismiss listener.
        showDialogWithListener(act, tip, false, null);
    }

    public void showDialogWithListener(Activity act, String tip, boolean cancelable, DialogInterface.OnDismissListener listener) {
        // Does nothing for a null or finishing activity, so no dialog is tracked in that case.
        if (act != null && !act.isFinishing()) {
            View contentView = LayoutInflater.from(act).inflate(R.layout.lo_progress_dialog, null);
            TextView tipView = contentView.findViewById(R.id.id_dl_pro_tip);
            AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.TransparentDialog);
            builder.setCancelable(cancelable);
            // Must run before the field is reassigned below, or the earlier dialog would lose its
            // last reference here and stay on screen.
            dismiss();
            dialog = builder.show();
            // A caller listener runs after this helper's onDismiss, which clears the static field.
            dialog.setOnDismissListener(listener == null ? this : d -> {
                onDismiss(d);
                listener.onDismiss(d);
            });
            // Touches outside never close it; back-press cancelling follows the cancelable
            // argument.
            dialog.setCanceledOnTouchOutside(false);

            DisplayMetrics metrics = act.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            // Without a valid tip the layout's own text is shown.
            if (DisplayUtil.isValid(tip)) {
                tipView.setText(tip);
            }
            // Content is set after show, sized to the full screen pixels computed above.
            dialog.setContentView(contentView, params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The parameter shadows the static field, hence the class-qualified name. An earlier
        // dialog's dismissal arrives later and leaves the current one tracked.
        if (ProgressDialogHelper.dialog == dialog) {
            ProgressDialogHelper.dialog = null;
        }
    }
}
