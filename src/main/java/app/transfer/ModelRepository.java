package app.transfer;

import async.Resumable;
import lang.UnitValue;

import com.lanretix.android.datatransfer.model.entity.net.ModelInfo;

import java.util.List;

public interface ModelRepository {

    /**
     * Suspending call; the returned Object is either the result or a marker that the continuation
     * resumes later.
     */
    Object requestCode(String code, Resumable<? super UnitValue> continuation);

    /**
     * Read once requestCode has completed.
     */
    List<ModelInfo> getModels();
}
