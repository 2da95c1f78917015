/*
 * Abstract binding over two CircleProgressBase views, each also exposed under alias fields for the
 * screens that use it. It carries nullable Drawable, Integer and String values for icon, tint,
 * text colour and text. The four abstract setters are the entry points for those values, and the 2
 * passed to the base constructor sets two observable local fields.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final CircleProgressBase firstIcon;
    public final CircleProgressBase secondIcon;
    // RestoringFragment's names: each group cross-fades between its front and back progress list.
    public final CircleProgressBase progressListFront;
    public final CircleProgressBase progressListBack;
    /** FragmentLiveDataObserver's name for the front list (its progressView is the ring). */
    public final CircleProgressBase progressLayout;

    public Drawable mIcon;

    public Integer mIconTint;

    public Integer mTextColor;

    public String mText;

    public IconTextBinding(Object viewLayoutInflater, View view, CircleProgressBase firstIcon, CircleProgressBase secondIcon) {
        super(viewLayoutInflater, view, 2);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.progressListFront = firstIcon;
        this.progressListBack = secondIcon;
        // progressLayout is the same object as firstIcon and progressListFront, so acting on one
        // acts on all three.
        this.progressLayout = firstIcon;
    }

    public abstract void setPrimaryProgress(Integer textColor);

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String text);

    public abstract void setSecondaryProgress(Integer iconTint);


}
