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

	public CircleProgressBinding(Object bindingComponent, View view, CircleProgress progressView, ImageView imageView, WidthSquareConstraintLayout squareLayout) {
		// No observable fields are tracked; the icon is pushed in through setIcon.
		super(bindingComponent, view, 0);
		this.progressView = progressView;
		this.iconImage = imageView;
		this.squareLayout = squareLayout;
	}

	public abstract void setIcon(Drawable drawable);

	public abstract void refresh();
}
