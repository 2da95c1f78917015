/*
 * Static binding adapters that push bound values into views. The text setters all end in the
 * androidx TextViewBindingAdapter. The icon setters all end in setIcon, which resolves a drawable
 * resource and hands it to the row binding's icon variable. bindIcon, setIconResource and
 * setItemIcon differ from setIcon only in name.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.ItemProgressBinding;

/**
 * Static helpers the generated bindings call to push bound values into views: text, and the icon of
 * an included progress row (an include's app:icon="@{@drawable/...}").
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** android:text: sets the text only when it changed. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Same as setText, under the name the dialog bindings use. */
    public static void setTextContent(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Sets the icon of an included progress row to a drawable resource, resolved against root's theme. */
    public static void setIcon(View root, int drawableRes, ItemProgressBinding row) {
        // AppCompatResources also loads vector drawables on API levels without native support, and
        // resolves theme attributes through the root view's context.
        row.setIcon(AppCompatResources.getDrawable(root.getContext(), drawableRes));
    }

    public static void bindIcon(View root, int drawableRes, ItemProgressBinding row) {
        setIcon(root, drawableRes, row);
    }

    public static void setIconResource(View root, int drawableRes, ItemProgressBinding row) {
        setIcon(root, drawableRes, row);
    }

    public static void setItemIcon(View root, int drawableRes, ItemProgressBinding row) {
        setIcon(root, drawableRes, row);
    }

    /**
     * Value-less adapter the speech-balloon bindings (part_speech_balloon_down/up) apply to the
     * balloon body and its tail on a full rebind; it changes nothing.
     */
    public static void setBalloonPart(View view) {
    }
}
