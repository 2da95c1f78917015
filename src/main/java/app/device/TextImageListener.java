/*
 * Glide listener that hides a text view once an image is ready and shows it again when loading
 * fails, so the text appears only when there is no image.
 */
package app.device;

import android.graphics.drawable.Drawable;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class TextImageListener implements RequestListener<Drawable> {
    public final CustomTextView view;

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 8 is View.GONE, so the text takes no layout space. Returning false lets Glide still set
        // the drawable on the target.
        this.view.setVisibility(8);
        return false;
    }

    public TextImageListener(CustomTextView customTextView) {
        this.view = customTextView;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // 0 is View.VISIBLE. Returning false lets Glide apply its normal failure handling to the
        // target.
        this.view.setVisibility(0);
        return false;
    }
}
