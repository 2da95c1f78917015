/*
 * Coroutine body that turns a list of NoticeInfo records into NoticeItem rows, keeping the input
 * order. For each record it parses the date with the notice date pattern from resources and
 * reformats it with the transfer date pattern. It then pairs the result with the record's title
 * and URL. create and invoke each build a fresh instance over the same list and fragment.
 * invokeSuspend returns the finished list directly without suspending.
 */
package app.ui.callbacks;

import com.lanretix.android.datatransfer.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo;
import com.lanretix.android.datatransfer.view.fragment.InformationFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.device.DateUtils;

import app.model.NoticeItem;

@DebugMetadata(c = "com.lanretix.android.datatransfer.view.fragment.InformationFragment$setList$2", f = "InformationFragment.kt", l = {}, m = "invokeSuspend")
public final class NoticeInfoMappingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<NoticeInfo> noticeList;
    public final InformationFragment fragment;

    public NoticeInfoMappingCoroutine(List<NoticeInfo> noticeInfoList, InformationFragment informationFragment, Continuation<? super NoticeInfoMappingCoroutine> completion) {
        super(2, (Continuation) completion);
        this.noticeList = noticeInfoList;
        this.fragment = informationFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NoticeInfoMappingCoroutine(this.noticeList, this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new NoticeInfoMappingCoroutine(this.noticeList, this.fragment, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            List arrayList = new ArrayList<>();
            InformationFragment informationFragment = this.fragment;
            // Both pattern strings are read from the settings service's context on every
            // iteration, so they follow the resources in effect while the coroutine runs.
            for (NoticeInfo info : this.noticeList) {
                DateUtils dateUtils = (DateUtils) informationFragment.getSettingsService();
                String date = info.getDate();
                String inputPattern = dateUtils.context.getString(R.string.notice_format_date);
                // A date the input pattern cannot parse throws ParseException, which the catch
                // rethrows unchanged, so one bad date ends the mapping with no partial list.
                Date parsed = new SimpleDateFormat(inputPattern).parse(date);
                String outputPattern = dateUtils.context.getString(R.string.transfer_date);
                DateFormat format = new SimpleDateFormat(outputPattern);
                String formatted;
                if (parsed != null) {
                    formatted = format.format(parsed);
                } else {
                    formatted = null;
                }
                // A missing formatted value becomes an empty string, so each NoticeItem gets a
                // non-null date.
                if (formatted == null) {
                    formatted = "";
                }
                arrayList.add(new NoticeItem(formatted, info.getTitle(), info.getUrl()));
            }
            return arrayList;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the method
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as a ParseException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
