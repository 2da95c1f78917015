package app.transfer;

import async.Resumable;
import lang.UnitValue;

import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo;

import java.util.List;

public interface NoticeRepository {

    /**
     * Suspending load; the returned Object is either the result or a marker that the continuation
     * resumes later.
     */
    Object loadNotices(Resumable<? super UnitValue> continuation);

    /**
     * Read after loadNotices has completed.
     */
    List<NoticeInfo> getNotices();

    void refresh();

    boolean hasNotices();
}
