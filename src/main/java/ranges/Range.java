package ranges;

import androidx.compose.ui.layout.IntrinsicMeasurable;

/**
 * Adds nothing to IntrinsicMeasurable.
 */
public interface Range extends IntrinsicMeasurable {
}
