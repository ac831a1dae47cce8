/*
 * Stand-in for the anchor popup library, which no registry here serves: only the members the app
 * calls, handed on to Android's PopupWindow.
 */
package popup.lib.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AnchorPopup {

    private final Context context;
    private final PopupWindow window = new PopupWindow();
    private View content;

    public AnchorPopup(Context context) {
        this.context = context;
    }

    public void setContentLayout(int layoutId) {
        content = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setAnimationStyle(int style) {
        window.setAnimationStyle(style);
    }

    public void setFocusable(boolean focusable) {
        window.setFocusable(focusable);
        window.setOutsideTouchable(focusable);
    }

    public void apply() {
        window.setContentView(content);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public <T extends View> T findView(int id) {
        return content.findViewById(id);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * vertGravity 1 puts the popup above the anchor, anything else below it; horizGravity 0
     * centres it on the anchor, anything else aligns the left edges. x and y shift it further.
     */
    public void showAtAnchor(View anchor, int vertGravity, int horizGravity, int x, int y) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = horizGravity == 0 ? (anchor.getWidth() - content.getMeasuredWidth()) / 2 : 0;
        int yOff = vertGravity == 1 ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, xOff + x, yOff + y);
    }
}
