/*
 * Lets touches that fall outside a dialog's content reach the Dialog as outside touches. The
 * constructor stores the window offset from the given bounds and the system's scaled window touch
 * slop. onTouch shifts the content view's frame by that offset and lets touches inside pass
 * through unconsumed. Touches outside are copied, rewritten and handed to Dialog.onTouchEvent,
 * whose result is returned.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {

    public final int left, top;
    public final int touchSlop;
    public final Dialog dialog;

    public DialogTouchListener(Dialog dialog, Rect bounds) {
        this.dialog = dialog;
        this.left = bounds.left;
        this.top = bounds.top;
        ViewConfiguration vc = ViewConfiguration.get(dialog.getContext());
        touchSlop = vc.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);

        int viewLeft = contentView.getLeft();
        int viewRight = contentView.getWidth() + viewLeft;
        int viewTop = contentView.getTop();
        int viewBottom = contentView.getHeight() + viewTop;

        // The content frame is relative to its parent, so it is shifted by the bounds origin; for
        // example, left 40, content left 0 and width 300 give the horizontal range 40 to 340.
        viewLeft = viewLeft + left;
        viewRight = viewRight + left;
        viewTop = viewTop + top;
        viewBottom = viewBottom + top;

        if (new RectF(viewLeft, viewTop, viewRight, viewBottom).contains(event.getX(), event.getY())) {
            return false;
        }

        // If outside, propagate the motion to the real dialog
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below Android P, the copy becomes an ACTION_DOWN at (-touchSlop-1, -touchSlop-1), one
        // pixel beyond the slop margin, so Dialog treats it as outside; this also replaces the
        // ACTION_OUTSIDE set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        return dialog.onTouchEvent(copy);
    }
}
