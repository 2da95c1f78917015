/*
 * Behaves the same as ScrollParentTouchListener. Every event other than ACTION_UP asks the parent
 * not to intercept, ACTION_UP releases that request, and false is returned so the touched view
 * keeps its own handling.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ScrollParentTouchListenerAlt implements View.OnTouchListener {
    public static final ScrollParentTouchListenerAlt INSTANCE = new ScrollParentTouchListenerAlt();
    /** INSTANCE under the name ContactInputFragment reads. */
    public static final ScrollParentTouchListenerAlt instance = INSTANCE;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The low eight bits hold the action, so a second finger lifting gives 6
        // (ACTION_POINTER_UP), not 1, and the parent stays blocked.
        int action = motionEvent.getAction() & 255;
        ViewParent parent = view.getParent();
        if (action == 1) {
            parent.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
