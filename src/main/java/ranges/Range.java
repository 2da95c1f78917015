package ranges;

import base.RangeBase;

/**
 * Adds nothing to RangeBase.
 */
public interface Range extends RangeBase {
}
