/*
 * Gives each grid cell its column span from the adapter's view type. Types 0, 1 and 3 take
 * defaultSpan, type 2 takes typeTwoSpan, type 4 takes typeFourSpan, and any other type takes
 * fallbackSpan. For example, with spans 1, 2, 3 and 4, a type-4 item at any position occupies
 * three columns and a type-9 item four.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import list.adapters.InvalidInfoAdapter;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final InvalidInfoAdapter adapter;
    public final int defaultSpan;
    public final int typeTwoSpan;
    public final int typeFourSpan;
    public final int fallbackSpan;

    public GridSpanSizeLookup(InvalidInfoAdapter adapter, int defaultSpan, int typeTwoSpan, int typeFourSpan, int fallbackSpan) {
        this.adapter = adapter;
        this.defaultSpan = defaultSpan;
        this.typeTwoSpan = typeTwoSpan;
        this.typeFourSpan = typeFourSpan;
        this.fallbackSpan = fallbackSpan;
    }

    @Override
    public final int getSpanSize(int i) {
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
