/*
 * Touch listener shared through one static instance. It stops the parent from intercepting touches
 * while a gesture is under way and lets it intercept again on release. It always returns false, so
 * the view still handles the event.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ScrollParentTouchListener implements View.OnTouchListener {
    public static final ScrollParentTouchListener INSTANCE = new ScrollParentTouchListener();
    /** INSTANCE under the name ContactInputFragment reads. */
    public static final ScrollParentTouchListener instance = INSTANCE;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with 255 keeps only the action code and drops the pointer index bits; a result
        // of 1 is ACTION_UP.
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
