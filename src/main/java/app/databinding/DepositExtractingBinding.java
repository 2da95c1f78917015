/*
 * Declares the deposit-extracting screen's views: a content layout, a header image, message text,
 * a suspend layout and two included sub-bindings, along with the MainViewModel that feeds them.
 * Callers get an instance from inflate, which has DataBindingUtil build the binding for
 * fragment_deposit_extracting. They then hand it a model through setVm or setModel, which a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class DepositExtractingBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public MainViewModel model;

  public final MaxWidthLayout contentLayout;

  public final ImageView headerImage;

  public final CustomTextView messageText;

  public final MaxWidthBindingBase seekBarInclude;

  public final RelativeLayout suspendLayout;

  public final SeekBarPairBinding suspendButtonInclude;

  public DepositExtractingBinding(Object bindingComponent, View root,
      MaxWidthLayout contentLayout, ImageView headerImage, CustomTextView messageText,
      MaxWidthBindingBase seekBarInclude, RelativeLayout suspendLayout,
      SeekBarPairBinding suspendButtonInclude) {
    // Four local observer slots are reserved; the implementing class watches both includes and two
    // LiveData fields of the model through them.
    super(bindingComponent, root, 4);
    this.contentLayout = contentLayout;
    this.headerImage = headerImage;
    this.messageText = messageText;
    this.seekBarInclude = seekBarInclude;
    this.suspendLayout = suspendLayout;
    this.suspendButtonInclude = suspendButtonInclude;
    this.depositExtractingHeader = headerImage;
    // footerButton refers to the same object as seekBarInclude, so either name reaches one
    // included binding.
    this.footerButton = seekBarInclude;
  }

  // DepositExtractingFragment's names: the header image and the suspend-button include.
  public final ImageView depositExtractingHeader;
  public final MaxWidthBindingBase footerButton;

  /** DepositExtractingFragment's `vm = viewModel`: sets the model and rebinds. */
  public void setVm(MainViewModel vm) {
    setModel(vm);
  }

  /**
   * Returns the model field as last stored by setModel; it is null until a model is set, since the
   * constructor never assigns it.
   */
  public MainViewModel getVm() {
    return model;
  }

  public abstract void setModel(MainViewModel model);

    public static DepositExtractingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_extracting, root, attachToRoot);
    }
}
