/*
 * Declares three suspending calls that each complete with an ApiResult. setUlStatusInfo sends an
 * UlStatusInfo, while setDlStatusInfo and sendStatusList both complete with the same
 * SetDlStatusInfoResponseBody type, the latter carrying a list of DownloadList entries.
 */
package app.transfer;

import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.DownloadList;
import com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo.SetDlStatusInfoResponseBody;
import com.lanretix.android.datatransfer.model.entity.net.setUlStatusInfo.SetUlStatusInfoResponseBody;

import java.util.List;

import kotlin.coroutines.Continuation;
import status.UlStatusInfo;

public interface ContactsSyncService {
    /**
     * Takes the status to send as an argument, unlike setDlStatusInfo, which takes only the
     * continuation.
     */
    Object setUlStatusInfo(UlStatusInfo statusInfo, Continuation<? super ApiResult<? extends SetUlStatusInfoResponseBody>> cont);

    /**
     * 各種情報を送信する。
     *
     * @param cont コルーチン継続
     */
    Object setDlStatusInfo(Continuation<? super ApiResult<? extends SetDlStatusInfoResponseBody>> cont);

    /**
     * リストを送信する。
     */
    Object sendStatusList(List<DownloadList> statusList, Continuation<? super ApiResult<? extends SetDlStatusInfoResponseBody>> cont);
}
