/*
 * Holds the title, icon and status views of a progress row, with fields for the shown values. The
 * setters that fill them are abstract and left to subclasses.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ItemProgressBinding extends ViewDataBinding {

  public final CustomTextView completedDataTitle;

  public final ImageView labelView;

  public final CustomTextView completedDataStatus;

  public Boolean mCompleted;

  public String mLabel;

  public Drawable mIcon;

  public String mTitle;

  public ItemProgressBinding(Object bindingComponent, View root, CustomTextView titleView,
      ImageView iconView, CustomTextView subtitleView) {
    // Zero local observer slots: nothing in this row is watched for changes.
    super(bindingComponent, root, 0);
    // titleView is stored as completedDataTitle, iconView as labelView and subtitleView as
    // completedDataStatus.
    this.completedDataTitle = titleView;
    this.labelView = iconView;
    this.completedDataStatus = subtitleView;
  }

  public abstract void setTitle(String title);

  public abstract void setIcon(Drawable icon);

  public abstract void setSubtitle(String subtitle);

  public abstract void setChecked(Boolean checked);
}
