package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Holds the single finish button of the over-capacity dialog.
 */
public abstract class RestoreOverCapacityBinding extends ViewDataBinding {

    public final CustomButton finishButton;

    public RestoreOverCapacityBinding(Object viewLayoutInflater, View view, CustomButton finishButton) {
        // 0 means no observable fields.
        super(viewLayoutInflater, view, 0);
        this.finishButton = finishButton;
    }

}
