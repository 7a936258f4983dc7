/*
 * Turns touches outside a dialog's content area into events that the dialog itself handles.
 * Touches inside the content are left for normal dispatch. Touches outside are copied, reshaped
 * into an outside or down event, and passed to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public DialogTouchOutsideListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        this.contentLeft = contentRect.left;
        this.contentTop = contentRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The content bounds are contentRect's left and top offset plus the content view's
        // position and size. For example, an offset of (10,20) with the view at (0,0) and size
        // 300×200 gives x from 10 to 310 and y from 20 to 220.
        final View decor = view.findViewById(android.R.id.content);
        final int leftPos = contentLeft + decor.getLeft();
        final int rightPos = leftPos + decor.getWidth();
        final int topPos = contentTop + decor.getTop();
        final int bottomPos = topPos + decor.getHeight();
        RectF content = new RectF(leftPos, topPos, rightPos, bottomPos);
        if (content.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves the touch unconsumed.
            return false;
        }
        MotionEvent event = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            event.setAction(MotionEvent.ACTION_DOWN);
            // Below Android P the copy becomes a down event one pixel past the window touch slop,
            // above and to the left of the origin, so a slop-based bounds check sees it as
            // outside.
            event.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        return dialog.onTouchEvent(event);
    }
}
