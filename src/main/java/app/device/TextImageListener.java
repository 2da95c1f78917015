package app.device;

import android.graphics.drawable.Drawable;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import request.LoadListener;

public final class TextImageListener implements LoadListener<Drawable> {
    public final CustomTextView view;

    @Override
    public final void onResourceReady(Object obj) {
        this.view.setVisibility(8);
    }

    public TextImageListener(CustomTextView customTextView) {
        this.view = customTextView;
    }

    @Override
    public final void onLoadStarted() {
        this.view.setVisibility(0);
    }
}
