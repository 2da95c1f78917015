/*
 * Abstract binding base for a screen with a title and a RecyclerView, whose subclass binds a
 * SettingsViewModel through setItems and keeps it in the items field. The constructor declares one
 * observable local field to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import app.viewmodel.SettingsViewModel;

public abstract class ListTextBinding2 extends ViewDataBinding {
  /**
   * Set to 0 in the static block; nothing in this class reads it.
   */
  public static final int DEFAULT_VALUE;
  // views
  @NonNull
  public final CustomTextView title;
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  public SettingsViewModel items;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListTextBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull CustomTextView title,
      @NonNull RecyclerView recyclerView) {
    super(_bindingComponent, _root, 1);
    this.title = title;
    this.recyclerView = recyclerView;
  }
  public abstract void setItems(@Nullable SettingsViewModel items);

    /** Inflates fragment_version_info into this binding, as a generated binding's static inflate does. */
    public static ListTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_version_info, root, attachToRoot);
    }
}
