/*
 * Wraps a Dialog whose content is built in code: a StatusProgress sign above a centred message.
 * setStatus and setMessage change the views in place, so they can be called before or after show.
 */
package com.sp.led.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small dialog with a status sign and a message, for the connection steps.
 */
public class StatusDialog {

    private final Dialog dialog;
    private final StatusProgress progress;
    private final TextView message;

    public StatusDialog(Activity activity) {
        // 48 dp in pixels, e.g. 144 px at density 3.0. It sizes the sign, and half of it pads the
        // content on every side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
        progress = new StatusProgress(activity);
        message = new TextView(activity);
        message.setGravity(Gravity.CENTER);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(size / 2, size / 2, size / 2, size / 2);
        content.addView(progress, new LinearLayout.LayoutParams(size, size));
        content.addView(message);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        // A touch outside dismisses the dialog, which also runs any callback set through
        // setOnDismiss.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setStatus(StatusProgress.LoadState state) {
        progress.setState(state);
    }

    public void setOnDismiss(Runnable callback) {
        // Replaces any earlier dismiss listener; the wrapper drops the DialogInterface argument.
        dialog.setOnDismissListener(d -> callback.run());
    }
}
