/*
 * Declares the restore-complete screen: three included rows for addresses, pictures and videos, a
 * completed-size text and its layout, a finish button and a header image, all bound to a
 * MainViewModel. inflate builds it from fragment_restore_complete through DataBindingUtil. Two
 * getters return the header and the finish button under screen-specific names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class RestoreCompleteBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public MainViewModel model;

  public final CompletedDataItemBaseBinding addressItem;

  public final CompletedDataItemBaseBinding pictureItem;

  public final CompletedDataItemBaseBinding videoItem;

  public final CustomTextView completedText;

  public final ConstraintLayout completedLayout;

  public final CustomButton finishButton;

  public final ImageView headerImage;

  public RestoreCompleteBinding(Object bindingComponent, View root, CompletedDataItemBaseBinding addressItem,
      CompletedDataItemBaseBinding pictureItem, CompletedDataItemBaseBinding videoItem, CustomTextView completedText,
      ConstraintLayout completedLayout, CustomButton finishButton, ImageView headerImage) {
    // Three local observer slots, one for each included row in the implementing class.
    super(bindingComponent, root, 3);
    this.addressItem = addressItem;
    this.pictureItem = pictureItem;
    this.videoItem = videoItem;
    this.completedText = completedText;
    this.completedLayout = completedLayout;
    this.finishButton = finishButton;
    this.headerImage = headerImage;
  }

  public abstract void setModel(MainViewModel model);

    /**
     * Returns the binding DataBindingUtil creates for the layout; with attachToRoot true the view
     * is also added to root.
     */
    public static RestoreCompleteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_complete, root, attachToRoot);
    }

    public ImageView getRestoreCompleteHeader() {
        return headerImage;
    }

    public CustomButton getRestoreCompleteFinishButton() {
        return finishButton;
    }
}
