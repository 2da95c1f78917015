/*
 * Declares storage for version checking: a suspending fetch of VersionInfo, a saved version
 * string, and the time of the last check in milliseconds.
 */
package app.transfer;

import com.lanretix.android.datatransfer.model.entity.net.VersionInfo;

import kotlin.coroutines.Continuation;

public interface VersionStore {
    /**
     * バージョン情報を取得する
     * @return 取得したバージョン情報
     */
    Object fetchVersionInfo(Continuation<? super VersionInfo> cont);

    /**
     * 最後のバージョンチェック日時を取得する。
     */
    long getLastCheckTime();

    /**
     * 最後のバージョンチェック日時を更新する。
     */
    void setLastCheckTime(long timeMillis);

    /**
     * バージョン文字列を保存する。
     */
    void setVersion(String version);

    /**
     * バージョン文字列を取得する。
     */
    String getVersion();
}
