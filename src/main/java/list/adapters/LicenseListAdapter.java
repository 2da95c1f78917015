/*
 * Lists library groups in a RecyclerView, one row per LibraryGroup. Each row binds its group to
 * the row's data binding and fills the row's own nested RecyclerView with the group's libraries
 * through a LicenseSubAdapter in a vertical list. Every row uses the same layout, so the view type
 * is never read.
 */
package list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretix.android.datatransfer.R;

import app.databinding.RecyclerBinding;
import license.LibraryGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference; the item count and rows follow this list.
     */
    public List<LibraryGroup> licenseGroups;

    @Override
    public int getItemCount() {
        return this.licenseGroups.size();
    }

    public LicenseListAdapter(Context context, List<LibraryGroup> licenseGroups) {
        this.context = context;
        this.licenseGroups = licenseGroups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        RecyclerBinding recyclerBinding = (RecyclerBinding) ViewDataBinding.inflateInternal(from, R.layout.part_list_license, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(recyclerBinding, "inflate(layoutInflater, parent, false)");
        return new LicenseViewHolder(recyclerBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LicenseViewHolder licenseViewHolder = (LicenseViewHolder) holder;
        LibraryGroup libraryGroup = this.licenseGroups.get(i);
        // Gives the group to the row's data binding as its list model.
        licenseViewHolder.binding.setListModel(libraryGroup);
        // A new sub-adapter and layout manager are made on every bind, so a recycled row shows the
        // libraries of its new group; orientation 1 is vertical and the layout is not reversed.
        licenseViewHolder.binding.recyclerView.setAdapter(new LicenseSubAdapter(libraryGroup.libraries));
        licenseViewHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
    }

    public static final class LicenseViewHolder extends RecyclerView.ViewHolder {
        public RecyclerBinding binding;

        public LicenseViewHolder(RecyclerBinding recyclerBinding) {
            super(recyclerBinding.getRoot());
            this.binding = recyclerBinding;
        }
    }
}
