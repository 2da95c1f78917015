/*
 * Abstract data binding base for an item with an icon, a badge image and a text view inside a
 * ConstraintLayout, with no observable fields. icon and text are plain fields behind the abstract
 * setIcon and setText.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public Drawable icon;
    public String text;

    public final ImageView badgeView;
    public final ConstraintLayout container;
    public final ImageView iconView;
    public final CustomTextView textView;

    /**
     * The first ImageView becomes iconView and the last becomes badgeView, so swapping the two
     * image arguments swaps their roles.
     */
    public IconTextBinding2(Object localObject, View localView, ImageView imgView1, ConstraintLayout layout, CustomTextView textView, ImageView imgView2) {
        super(localObject, localView, 0);

        this.iconView = imgView1;
        this.container = layout;
        this.textView = textView;
        this.badgeView = imgView2;
    }

    public abstract void setIcon(Drawable localDrawable);

    public abstract void setText(String localString);
}
