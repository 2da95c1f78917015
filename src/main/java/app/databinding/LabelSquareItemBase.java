/*
 * Holds a square item's label text, two images and width-square layout. It exposes each of the
 * four views a second time under thumbnail names, so both naming schemes reach the same view
 * objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

public abstract class LabelSquareItemBase extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView firstImage;
    public final CustomTextView labelText;
    public final ImageView secondImage;
    public final WidthSquareConstraintLayout squareLayout;
    /** The part_thumbnail names InvalidInfoAdapter reads: thumbnail_box, file_name, thumbnail_icon and the root. */
    public final ImageView thumbnailBox;
    public final CustomTextView fileName;
    public final ImageView thumbnailIcon;
    public final WidthSquareConstraintLayout thumbnailLayout;

    public LabelSquareItemBase(Object bindingComponent, View root, CustomTextView labelText, ImageView firstImage, ImageView secondImage, WidthSquareConstraintLayout squareLayout) {
        // No observer slots; this binding watches no observable data.
        super(bindingComponent, root, 0);
        this.labelText = labelText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.squareLayout = squareLayout;
        // firstImage maps to thumbnailBox, labelText to fileName, secondImage to thumbnailIcon and
        // squareLayout to thumbnailLayout.
        this.thumbnailBox = firstImage;
        this.fileName = labelText;
        this.thumbnailIcon = secondImage;
        this.thumbnailLayout = squareLayout;
    }
}
