package listener

import app.model.NoticeItem
import app.ui.callbacks.NoticeInfoMappingCoroutine
import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo
import com.lanretix.android.datatransfer.view.fragment.InformationFragment

/**
 * Maps the downloaded notices to list items for the information screen, by running the body of
 * NoticeInfoMappingCoroutine (date re-formatting, one NoticeItem per notice) on the calling thread.
 */
@Suppress("UNCHECKED_CAST")
fun List<NoticeInfo>.noticeInfoMappingCoroutine(fragment: InformationFragment): List<NoticeItem> =
    NoticeInfoMappingCoroutine(this, fragment, null).invokeSuspend(Unit) as List<NoticeItem>
