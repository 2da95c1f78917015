/*
 * A contract for downloading notices through a Kotlin-style continuation, then reading them,
 * refreshing them, or checking whether any exist.
 */
package app.transfer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo;

import java.util.List;

public interface NoticeRepository {

    Object downloadNoticeList(Continuation<? super Unit> continuation);

    /**
     * Read after downloadNoticeList has completed.
     */
    List<NoticeInfo> getNotices();

    void refresh();

    boolean hasNotices();
}
