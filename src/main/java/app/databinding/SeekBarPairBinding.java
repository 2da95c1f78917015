package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

/**
 * Two seek bars sharing one nullable progress value.
 */
public abstract class SeekBarPairBinding extends ViewDataBinding {

    public final SeekBar progressSeekBar;
    public final SeekBar secondProgressSeekBar;
    public Integer mProgress;
    public SeekBarPairBinding(Object viewLayoutInflater, View view, SeekBar firstSeekBar, SeekBar secondSeekBar) {
        // 0 means progress is not observed; it is pushed through setProgress.
        super(viewLayoutInflater, view, 0);
        this.progressSeekBar = firstSeekBar;
        this.secondProgressSeekBar = secondSeekBar;
    }

    public abstract void setProgress(Integer progress);


}
