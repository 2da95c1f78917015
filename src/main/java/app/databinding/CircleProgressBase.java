/*
 * Declares the views a circular progress binding exposes, plus icon and title values: a progress
 * ring, percentage text, icon image and root layout. It leaves refreshProgress, setIcon and
 * setTitle to a subclass. The ring can be reached under two field names that hold one reference.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CircleProgress;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class CircleProgressBase extends ViewDataBinding {
    public final CircleProgress progressRing;
    /** progressRing under FragmentLiveDataObserver's name. */
    public final CircleProgress progressView;
    public final CustomTextView percentText;

    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public Drawable icon;
    public String title;

    public abstract void refreshProgress();

    public abstract void setIcon(Drawable drawable);

    public abstract void setTitle(String str);

    public CircleProgressBase(Object bindingComponent, View root, CircleProgress progressRing, CustomTextView percentText, ImageView iconImg, ConstraintLayout rootLayout) {
        // Zero local observer slots, so this base registers no LiveData or observable fields of
        // its own.
        super(bindingComponent, root, 0);
        this.progressRing = progressRing;
        this.progressView = progressRing;
        this.percentText = percentText;
        this.iconImage = iconImg;
        this.rootLayout = rootLayout;
    }
}
