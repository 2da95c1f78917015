/*
 * Holds the server-settings form: seven radio buttons, the option group and a second RadioGroup,
 * the root layout and a submit button, plus the SettingsViewModel a subclass binds. The static
 * inflate builds the fragment_setting_server layout through DataBindingUtil, which returns the
 * matching binding typed as this class. setViewModel is left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class AbstractRadioGroupBinding
        extends ViewDataBinding {

    public static final int UNSET_ID = 0;

    public final ConstraintLayout rootLayout;

    public final RadioGroup optionGroup;

    public final RadioButton optionOne;

    public final RadioButton optionTwo;

    public final RadioButton optionThree;

    public final RadioButton optionFour;

    public final RadioButton optionFive;

    public final RadioButton optionSix;

    public final RadioButton optionSeven;

    /**
     * Receives the constructor's optionGroup2 argument, not optionGroup.
     */
    public final RadioGroup groupTwo;

    public final CustomButton submitButton;

    public SettingsViewModel viewModel;

    /**
     * Arguments are positional and do not follow field order: optionOne comes before optionGroup,
     * and the second group sits just before rootLayout and submitButton. Callers must pass the
     * views in exactly this sequence.
     */
    public AbstractRadioGroupBinding(final Object bindingComponent, final View root,
                                     final RadioButton optionOne, final RadioGroup optionGroup, final RadioButton optionTwo, final RadioButton optionThree, final RadioButton optionFour, final RadioButton optionFive, final RadioButton optionSix, final RadioButton optionSeven, final RadioGroup optionGroup2, final ConstraintLayout rootLayout, final CustomButton submitButton) {
        // No observable fields are tracked by this binding.
        super(bindingComponent, root, 0);
        this.optionOne = optionOne;
        this.optionGroup = optionGroup;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.groupTwo = optionGroup2;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(final SettingsViewModel viewModel);

    /** Inflates fragment_setting_server into this binding, as a generated binding's static inflate does. */
    public static AbstractRadioGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_setting_server, root, attachToRoot);
    }
}
