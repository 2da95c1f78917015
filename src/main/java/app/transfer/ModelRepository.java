/*
 * A contract for a Kotlin-style suspending download of model information for a code, with the
 * fetched list read afterward.
 */
package app.transfer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.lanretix.android.datatransfer.model.entity.net.ModelInfo;

import java.util.List;

public interface ModelRepository {

    Object download(String code, Continuation<? super Unit> continuation);

    /**
     * Read once download has completed.
     */
    List<ModelInfo> getModels();
}
