/*
 * Fills a caller-supplied Intent announcing the start of one media file's deposit. It sets action
 * DEPOSIT_FILE_START, a thumbnail content URI built from the file's device media id, a time
 * estimate from its size, and the target box's position.
 */
package app.deposit;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.transfer.DepositMediaItem;
import kotlin.jvm.functions.Function1;
import media.MediaType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.backup.DepositBox;

public final class DepositFileStartIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent, "");
        intent.setAction("DEPOSIT_FILE_START");
        // Pictures use the MediaStore images collection and every other media type uses the video
        // collection; the media id is appended as a path segment, so id 42 gives a URI ending in
        // /42.
        intent.putExtra("THUMBNAIL_URI",
                Uri.withAppendedPath(this.file.mediaType ==
                        MediaType.PICTURE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(this.file.mediaInfo.deviceMediaId)));
        // Estimate from the file's own size plus two seconds; unlike the address start, no
        // progress margin is added.
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.useCase.estimateSeconds(this.file.mediaInfo.fileSize) + 2);
        // Uses the box given to this function, not the use case's default box.
        intent.putExtra("DEPOSIT_BOX_POSITION", this.box.position);
        return intent;
    }

    public DepositFileStartIntent(DepositMediaItem file, DepositUseCase useCase, DepositBox box) {
        super(1);
        this.file = file;
        this.useCase = useCase;
        this.box = box;
    }

    public final DepositMediaItem file;
    public final DepositUseCase useCase;
    public final DepositBox box;
}
