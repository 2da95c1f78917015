/*
 * Wraps a RecyclerView built in code inside a full-width FrameLayout; callers reach it through
 * getRecyclerView to set its adapter and layout manager.
 */
package widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The container both invalid-data screens add to their layout, holding the grid of rejected
 * files.
 */
public class InvalidDataListView extends FrameLayout {
    private final RecyclerView recyclerView;

    public InvalidDataListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        // The screen's own scroll view scrolls the grid, so the grid shows every row.
        recyclerView.setNestedScrollingEnabled(false);
        // The grid and this container both wrap their height. Together with nested scrolling
        // turned off, this lets the outer scroll view measure and scroll the whole grid.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
