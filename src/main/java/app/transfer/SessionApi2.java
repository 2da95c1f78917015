package app.transfer;

import com.lanretix.android.datatransfer.model.entity.net.createSession.CreateSessionResponseBody;
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.UserSessionInfo;

import kotlin.coroutines.Continuation;

/**
 * createSession と getUserSessionInfo を提供するサービス。
 */
public interface SessionApi2 {
    /**
     * createSession を実行する。
     *
     * @param cont コルーチン継続
     */
    Object createSession(Continuation<? super ApiResult<? extends CreateSessionResponseBody>> cont);

    /**
     * getUserSessionInfo を実行する。
     *
     * @param isFromUpload アップロード経由の呼び出しかどうか
     * @param cont コルーチン継続
     */
    Object getUserSessionInfo(boolean isFromUpload, Continuation<? super ApiResult<? extends UserSessionInfo>> cont);
}
