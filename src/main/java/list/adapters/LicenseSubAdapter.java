/*
 * Shows one group's LibraryInfo entries in a RecyclerView, each row setting its entry as the view
 * model of the row's data binding. In the shown code LicenseListAdapter creates one per group row
 * and gives it that group's libraries.
 */
package list.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretix.android.datatransfer.R;

import app.databinding.TwoTextBinding;
import license.LibraryInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseSubAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; the item count and rows follow this list.
     */
    public List<LibraryInfo> subItems;

    @Override
    public int getItemCount() {
        return this.subItems.size();
    }

    public LicenseSubAdapter(List<LibraryInfo> list) {
        // A null list throws here rather than at the first getItemCount.
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.subItems = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Every row uses the same layout, so the view type i is not read.
        TwoTextBinding twoTextBinding = (TwoTextBinding) ViewDataBinding.inflateInternal(from, R.layout.part_list_license_sub, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(twoTextBinding, "inflate(layoutInflater, parent, false)");
        return new LicenseSubViewHolder(twoTextBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LicenseSubViewHolder licenseSubViewHolder = (LicenseSubViewHolder) holder;
        LibraryInfo libraryInfo = this.subItems.get(i);
        // Only the view model is set; nothing else on the row is changed here.
        licenseSubViewHolder.binding.setViewModel(libraryInfo);
    }

    public static final class LicenseSubViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the bind step can set the model without view lookups.
         */
        public TwoTextBinding binding;

        public LicenseSubViewHolder(TwoTextBinding twoTextBinding) {
            super(twoTextBinding.getRoot());
            this.binding = twoTextBinding;
        }
    }
}
