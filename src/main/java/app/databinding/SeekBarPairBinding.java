/*
 * Abstract binding over two SeekBar views, exposed under their base names and under alias names
 * that several screens use. It also carries an Integer progress value passed through the abstract
 * setProgress. Every alias points to one of the two bars, so disabling a bar through any name
 * affects the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarPairBinding extends ViewDataBinding {

    public final SeekBar progressSeekBar;
    public final SeekBar secondProgressSeekBar;
    public Integer mProgress;
    // The names DepositingFragment (menuButtons.finishButton/logoutButton) and DepositExtractingFragment
    // (suspendButtonInclude.suspendButton/secondButton) give the two bars, which they disable.
    public final SeekBar finishButton;
    public final SeekBar logoutButton;
    public final SeekBar suspendButton;
    public final SeekBar secondButton;
    // The restore screens' names: RestoringFragment (footer.firstButton/secondButton), RestoreExtractingFragment
    // (titleBar.backButton/closeButton).
    public final SeekBar firstButton;
    public final SeekBar backButton;
    public final SeekBar closeButton;
    public SeekBarPairBinding(Object viewLayoutInflater, View view, SeekBar firstSeekBar, SeekBar secondSeekBar) {
        // Zero observable local fields.
        super(viewLayoutInflater, view, 0);
        this.progressSeekBar = firstSeekBar;
        this.secondProgressSeekBar = secondSeekBar;
        this.finishButton = firstSeekBar;
        this.logoutButton = secondSeekBar;
        this.suspendButton = firstSeekBar;
        this.secondButton = secondSeekBar;
        this.firstButton = firstSeekBar;
        // firstButton, backButton, finishButton and suspendButton all reference the first bar;
        // logoutButton, secondButton and closeButton reference the second.
        this.backButton = firstSeekBar;
        this.closeButton = secondSeekBar;
    }

    public abstract void setProgress(Integer progress);


}
