/*
 * Abstract binding base for a layout with a root ConstraintLayout, a title, a RecyclerView and a
 * footer, where a subclass binds a LibraryGroup through setListModel and keeps it in model. The
 * constructor declares no observable local fields and just stores the four views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import license.LibraryGroup;

public abstract class RecyclerBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block; unread here.
   */
  public static final int DEFAULT_VALUE;
  // views
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final CustomTextView title;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final CustomTextView footer;
  // variables
  public LibraryGroup model;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull ConstraintLayout root,
      @NonNull CustomTextView title,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView footer) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.title = title;
    this.recyclerView = recyclerView;
    this.footer = footer;
  }
  public abstract void setListModel(@Nullable LibraryGroup model);
}
