/*
 * Computes grid spans from the adapter's view type exactly as GridSpanSizeLookup does. View types
 * 0, 1 and 3 yield defaultSpan, 2 yields typeTwoSpan, 4 yields typeFourSpan, and anything else
 * yields fallbackSpan.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import list.adapters.InvalidInfoAdapter;

public final class GridSpanSizeLookupAlt extends GridLayoutManager.SpanSizeLookup {
    public final InvalidInfoAdapter adapter;
    public final int defaultSpan;
    public final int typeTwoSpan;
    public final int typeFourSpan;
    public final int fallbackSpan;

    /**
     * The unnamed arguments map in order to defaultSpan, typeTwoSpan, typeFourSpan and
     * fallbackSpan.
     */
    public GridSpanSizeLookupAlt(InvalidInfoAdapter adapter, int i, int i2, int i3, int i4) {
        this.adapter = adapter;
        this.defaultSpan = i;
        this.typeTwoSpan = i2;
        this.typeFourSpan = i3;
        this.fallbackSpan = i4;
    }

    @Override
    public final int getSpanSize(int i) {
        // An unknown type such as 7 reaches the final return and gets fallbackSpan.
        int itemViewType = this.adapter.getItemViewType(i);
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 3) {
            return this.defaultSpan;
        }
        if (itemViewType == 2) {
            return this.typeTwoSpan;
        }
        if (itemViewType == 4) {
            return this.typeFourSpan;
        }
        return this.fallbackSpan;
    }
}
