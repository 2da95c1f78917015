package app.transfer;

import com.lanretix.android.datatransfer.model.entity.net.deleteFile.DeleteFileResponseBody;
import com.lanretix.android.datatransfer.model.entity.net.getFileInfo.FileInfo;
import com.lanretix.android.datatransfer.model.entity.net.uploadFile.UploadFileResponseBody;

import java.io.File;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * getFileSession completes with a raw RemoteResponse, while the other calls wrap their result in
 * ApiResult, so callers must check each one differently.
 */
public interface FileService {
    /**
     * getFileSession を呼び出す。
     *
     * @param cont コルーチン継続
     */
    Object getFileSession(Continuation<? super Response<ResponseBody>> cont);

    /**
     * getFileInfo を送信する。
     *
     * @param cont コルーチン継続
     */
    Object getFileInfo(Continuation<? super ApiResult<? extends FileInfo>> cont);

    /**
     * uploadFile を送信する。
     *
     * @param file 送信ファイル
     * @param ulBaseDatetime アップロード基準時刻
     * @param cont コルーチン継続
     */
    Object uploadFile(File file, int ulBaseDatetime, Continuation<? super ApiResult<? extends UploadFileResponseBody>> cont);

    /**
     * This suspends, and the result arrives through cont as an ApiResult.
     */
    Object deleteFile(String fileId, Continuation<? super ApiResult<? extends DeleteFileResponseBody>> cont);
}
