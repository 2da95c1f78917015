/*
 * Shows a list of InvalidInfo entries in a RecyclerView, where each entry's viewType picks its
 * row: 0 a header, 1 a description, 2 a thumbnail, 3 an error message, and anything else a
 * horizontal margin. Binding reads the entry at the position again and fills only the views of the
 * holder's class; margin rows are left as inflated. Thumbnail rows load the image and a picture or
 * video badge through Glide request managers from RequestManagerProvider. Taps on a thumbnail go
 * to thumbnailClickListener, which must be set before the first tap or the tap throws.
 */
package list.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

import app.databinding.LabelSquareItemBase;
import app.device.RequestManagerProvider;
import app.device.TextImageListener;
import invalid.InvalidInfo;
import media.MediaType;
import thumbnail.ThumbnailItem;
import ui.ViewClickBinder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<InvalidInfo> items;
    /**
     * Assigned by the owner after construction; a thumbnail tap while it is null throws
     * UninitializedPropertyAccessException.
     */
    public ThumbnailClickListener thumbnailClickListener;

    public interface ThumbnailClickListener {
        /**
         * Receives the adapter position of the tapped thumbnail row.
         */
        void onItemClick(int i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The stored viewType is handed unchanged to onCreateViewHolder as i.
        return this.items.get(i).viewType;
    }

    public InvalidInfoAdapter(List<InvalidInfo> list, Context context) {
        // A null list throws here; the list is kept as given, so the item count and rows follow
        // later changes to it.
        Intrinsics.checkNotNullParameter(list, "invalidInfoList");
        this.items = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The numbers here must match the viewType values stored in the entries, e.g. an entry
        // with viewType 3 gets an ErrorMessageViewHolder.
        if (i == 0) {
            return new HeaderViewHolder(from.inflate(R.layout.part_header_invalid_error, viewGroup, false));
        }
        if (i == 1) {
            return new DescriptionViewHolder(from.inflate(R.layout.part_description_invalid_error, viewGroup, false));
        }
        if (i == 2) {
            // Thumbnail rows use a data binding so the bind step reaches thumbnailBox,
            // thumbnailIcon, fileName and thumbnailLayout without lookups.
            LabelSquareItemBase labelSquareItemBase = (LabelSquareItemBase) ViewDataBinding.inflateInternal(from, R.layout.part_thumbnail, viewGroup, false, null);
            Intrinsics.checkNotNullExpressionValue(labelSquareItemBase, "inflate(inflater, parent, false)");
            return new ThumbnailViewHolder(labelSquareItemBase);
        } else if (i == 3) {
            return new ErrorMessageViewHolder(from.inflate(R.layout.part_text_address_error, viewGroup, false));
        } else {
            // Both arms inflate the same margin layout, so type 4 and any unknown type both give a
            // MarginViewHolder.
            return i != 4 ? new MarginViewHolder(from.inflate(R.layout.part_margin_horizontal, viewGroup, false)) : new MarginViewHolder(from.inflate(R.layout.part_margin_horizontal, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        // Dispatch is on the holder class made in onCreateViewHolder, not on the entry's viewType,
        // so an entry bound to a holder of another class is drawn by that holder's branch.
        if (holder instanceof ThumbnailViewHolder) {
            ThumbnailItem thumbnailItem = this.items.get(i).thumbnail;
            // With no thumbnail, the image, badge and name are not touched; only the click action
            // below is set.
            if (thumbnailItem != null) {
                RequestManagerProvider requestManagerProvider = new RequestManagerProvider();
                Context context = this.context;
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
                ImageView imageView = thumbnailViewHolder.binding.thumbnailBox;
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.thumbnailBox");
                // The stored uri string is parsed into the address Glide loads into thumbnailBox,
                // and TextImageListener is handed the fileName view for the load.
                Uri parse = Uri.parse(thumbnailItem.uri);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(this.uri)");
                CustomTextView customTextView = thumbnailViewHolder.binding.fileName;
                Intrinsics.checkNotNullExpressionValue(customTextView, "holder.binding.fileName");
                Intrinsics.checkNotNullParameter(context, "base");
                RequestManager requestManager = requestManagerProvider.getRequestManager(context);
                // Each link of the request chain is null-checked, so a null request manager just
                // skips the image load.
                if (requestManager != null) {
                    RequestBuilder<Drawable> thumbnailRequest = requestManager.asDrawable().load(parse);
                    if (thumbnailRequest != null) {
                        RequestBuilder<Drawable> listenedRequest = thumbnailRequest.listener(new TextImageListener(customTextView));
                        if (listenedRequest != null) {
                            listenedRequest.into(imageView);
                        }
                    }
                }
                RequestManagerProvider requestManagerProvider2 = new RequestManagerProvider();
                ImageView imageView2 = thumbnailViewHolder.binding.thumbnailIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "holder.binding.thumbnailIcon");
                MediaType mediaType = thumbnailItem.type;
                Intrinsics.checkNotNullParameter(context, "base");
                RequestManager requestManager2 = requestManagerProvider2.getRequestManager(context);
                RequestBuilder<Drawable> iconRequest = null;
                // PICTURE loads the picture badge and VIDEO the video badge; any other type, or a
                // null request manager, leaves iconRequest null and no badge is loaded.
                if (mediaType != MediaType.PICTURE) {
                    if (mediaType == MediaType.VIDEO && requestManager2 != null) {
                        iconRequest = requestManager2.load(R.drawable.icon_video_thumbnail);
                    }
                } else if (requestManager2 != null) {
                    iconRequest = requestManager2.load(R.drawable.icon_picture_thumbnail);
                }
                if (iconRequest != null) {
                    iconRequest.into(imageView2);
                }
                thumbnailViewHolder.binding.fileName.setText(thumbnailItem.name);
            }
            WidthSquareConstraintLayout widthSquareConstraintLayout = ((ThumbnailViewHolder) holder).binding.thumbnailLayout;
            Intrinsics.checkNotNullExpressionValue(widthSquareConstraintLayout, "holder.binding.thumbnailLayout");
            // Forwards a thumbnail tap to the listener with the holder's position
            final class ThumbnailClickAction extends Lambda<Unit> implements Function0<Unit> {
                /**
                 * Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
                 */
                ThumbnailClickAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    ThumbnailClickListener thumbnailClickListener = InvalidInfoAdapter.this.thumbnailClickListener;
                    if (thumbnailClickListener != null) {
                        // The position is read at tap time, not at bind time, so it stays right
                        // after rows move; it is RecyclerView.NO_POSITION while the row is being
                        // removed.
                        thumbnailClickListener.onItemClick(holder.getBindingAdapterPosition());
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("thumbnailClickListener");
                    // The call above always throws; this throw null is unreachable and only ends
                    // the method without a return value.
                    throw null;
                }
            }
            // A fresh click action is made on every bind of a thumbnail row, whether or not the
            // entry has a thumbnail.
            ViewClickBinder.bindClick(widthSquareConstraintLayout, new ThumbnailClickAction());
        } else if (holder instanceof HeaderViewHolder) {
            // areEqual against Boolean.TRUE treats a null isDeposit like false, so such an entry
            // gets the restore header text and icon.
            if (Intrinsics.areEqual(this.items.get(i).isDeposit, Boolean.TRUE)) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                CustomTextView customTextView2 = headerViewHolder.description;
                // findViewById returns null when the inflated layout lacks the id, so each view is
                // checked before use.
                if (customTextView2 != null) {
                    customTextView2.setText(this.context.getString(R.string.deposit_invalid_data_error_header));
                }
                ImageView imageView3 = headerViewHolder.icon;
                if (imageView3 != null) {
                    imageView3.setImageResource(R.drawable.header_deposit_fail);
                }
            } else {
                HeaderViewHolder headerViewHolder2 = (HeaderViewHolder) holder;
                CustomTextView customTextView3 = headerViewHolder2.description;
                if (customTextView3 != null) {
                    customTextView3.setText(this.context.getString(R.string.restore_invalid_data_error_header));
                }
                ImageView imageView4 = headerViewHolder2.icon;
                if (imageView4 != null) {
                    imageView4.setImageResource(R.drawable.header_restore_fail);
                }
            }
        } else if (holder instanceof DescriptionViewHolder) {
            // A null address shows the fixed deposit address message; otherwise the address text
            // itself is shown.
            if (this.items.get(i).address == null) {
                CustomTextView customTextView4 = ((DescriptionViewHolder) holder).description;
                if (customTextView4 != null) {
                    customTextView4.setText(this.context.getString(R.string.deposit_invalid_data_error_address));
                }
            } else {
                CustomTextView customTextView5 = ((DescriptionViewHolder) holder).description;
                if (customTextView5 != null) {
                    str = this.items.get(i).address;
                    customTextView5.setText(str);
                }
            }
        } else if (holder instanceof ErrorMessageViewHolder) {
            CustomTextView customTextView6 = ((ErrorMessageViewHolder) holder).message;
            if (customTextView6 != null) {
                customTextView6.setText(this.items.get(i).errorMessage);
            }
        }
    }

    /**
     * Header row; icon and description are looked up once by id and either may be null.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView description;
        public final ImageView icon;

        public HeaderViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.invalid_data_error_header);
            this.description = (CustomTextView) view.findViewById(R.id.invalid_data_error_description);
        }
    }

    public static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView description;

        public DescriptionViewHolder(View view) {
            super(view);
            this.description = (CustomTextView) view.findViewById(R.id.part_description_text);
        }
    }

    public static final class ErrorMessageViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView message;

        public ErrorMessageViewHolder(View view) {
            super(view);
            this.message = (CustomTextView) view.findViewById(R.id.error_message);
        }
    }

    /**
     * Holds no view references; onBindViewHolder has no branch for it and leaves it as inflated.
     */
    public static final class MarginViewHolder extends RecyclerView.ViewHolder {
        public MarginViewHolder(View view) {
            super(view);
        }
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the bind step reaches the thumbnail views directly.
         */
        public LabelSquareItemBase binding;

        public ThumbnailViewHolder(LabelSquareItemBase labelSquareItemBase) {
            super(labelSquareItemBase.getRoot());
            this.binding = labelSquareItemBase;
        }
    }
}
