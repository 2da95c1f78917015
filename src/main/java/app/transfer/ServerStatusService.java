/*
 * Declares one suspending call that fetches a ServerStatus wrapped in an ApiResult, taking a
 * forceRefresh flag.
 */
package app.transfer;

import com.lanretix.android.datatransfer.model.entity.net.getServerStatus.ServerStatus;

import kotlin.coroutines.Continuation;

public interface ServerStatusService {
    /**
     * ServerStatus を取得する。
     */
    Object getServerStatus(boolean forceRefresh, Continuation<? super ApiResult<? extends ServerStatus>> cont);
}
