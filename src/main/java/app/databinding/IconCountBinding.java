/*
 * Abstract data-binding base for two CircleProgressBinding sides plus an icon and two counts,
 * which a subclass turns into view state through setCount, setIcon and setTotal. The first side is
 * also exposed as progressBoxFront and progressLayout, and the second as progressBoxBack, all as
 * the same objects.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconCountBinding extends ViewDataBinding {
    public Drawable mIcon;
    public Integer mFirstCount;
    public Integer mSecondCount;
    public final CircleProgressBinding firstView;
    public final CircleProgressBinding secondView;
    /** DepositingFragment's names for the two sides of a progress box. */
    public final CircleProgressBinding progressBoxFront;
    public final CircleProgressBinding progressBoxBack;
    /** FragmentLiveDataObserver's name for the front side (its progressView is the ring). */
    public final CircleProgressBinding progressLayout;

    public IconCountBinding(Object _bindingComponent, View _root, CircleProgressBinding firstView, CircleProgressBinding secondView) {
        super(_bindingComponent, _root, 2);
        this.firstView = firstView;
        this.secondView = secondView;
        // The aliases copy references, not bindings: progressBoxFront and progressLayout are
        // firstView itself, and progressBoxBack is secondView.
        this.progressBoxFront = firstView;
        this.progressBoxBack = secondView;
        this.progressLayout = firstView;
    }

    public abstract void setCount(Integer count);

    public abstract void setIcon(Drawable icon);

    public abstract void setTotal(Integer total);
}
