package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CircleProgress;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

/**
 * Base for an icon drawn inside a circular progress view on a square layout.
 */
abstract public class CircleProgressBinding extends ViewDataBinding {
	public Drawable icon;
	public final CircleProgress progressView;
	public final ImageView iconImage;
	public final WidthSquareConstraintLayout squareLayout;
	// The names DepositingFragment uses for one side of a progress box: the ring, the thumbnail it
	// loads, and the view it fades in and out over the ring (the thumbnail itself).
	public final CircleProgress progressBar;
	public final ImageView image;
	public final View thumbnailClear;

	public CircleProgressBinding(Object bindingComponent, View view, CircleProgress progressView, ImageView imageView, WidthSquareConstraintLayout squareLayout) {
		// No observable fields are tracked; the icon is pushed in through setIcon.
		super(bindingComponent, view, 0);
		this.progressView = progressView;
		this.iconImage = imageView;
		this.squareLayout = squareLayout;
		this.progressBar = progressView;
		this.image = imageView;
		this.thumbnailClear = imageView;
	}

	public abstract void setIcon(Drawable drawable);

	public abstract void refresh();
}
