package app.ui.callbacks;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo;
import com.lanretix.android.datatransfer.view.fragment.InformationFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.device.DateUtils;

import app.model.NoticeItem;

@hb.e_2(c = "com.lanretix.android.datatransfer.view.fragment.InformationFragment$setList$2", f = "InformationFragment.kt", l = {}, m = "invokeSuspend")
public final class NoticeInfoMappingCoroutine extends hb.i_2 implements mb.p_2 {
    public final List<NoticeInfo> noticeList;
    public final InformationFragment fragment;

    public NoticeInfoMappingCoroutine(List<NoticeInfo> noticeInfoList, InformationFragment informationFragment, fb.d_2<? super NoticeInfoMappingCoroutine> completion) {
        super(completion);
        this.noticeList = noticeInfoList;
        this.fragment = informationFragment;
    }

    @Override
    public final fb.d_2<bb.o> a(Object value, fb.d_2<?> completion) {
        return (fb.d_2<bb.o>) (fb.d_2) new NoticeInfoMappingCoroutine(this.noticeList, this.fragment, (fb.d_2) completion);
    }

    @Override
    public final Object u(Object scope, Object completion) {
        return new NoticeInfoMappingCoroutine(this.noticeList, this.fragment, (fb.d_2) completion).f(bb.o.a);
    }

    // Turns the network notices into display items, re-formatting each date between two resource
    // patterns.
    @Override
    public final Object f(Object result) {
        try {
            List arrayList = new ArrayList<>();
            InformationFragment informationFragment = this.fragment;
            for (NoticeInfo info : this.noticeList) {
                // The settings service is looked up once per item. Both patterns are read again
                // each time, so a locale change takes effect mid-list.
                DateUtils dateUtils = (DateUtils) informationFragment.settingsService.getValue();
                String date = info.getDate();
                String inputPattern = dateUtils.context.getString(R.string.notice_format_date);
                // An unparseable date throws ParseException. sneakyThrow rethrows it, so one bad
                // entry aborts the whole list rather than being skipped.
                Date parsed = new SimpleDateFormat(inputPattern).parse(date);
                String outputPattern = dateUtils.context.getString(R.string.transfer_date);
                DateFormat format = new SimpleDateFormat(outputPattern);
                String formatted;
                if (parsed != null) {
                    formatted = format.format(parsed);
                } else {
                    formatted = null;
                }
                // A null parse result gives an empty date string instead of a null field.
                if (formatted == null) {
                    formatted = "";
                }
                arrayList.add(new NoticeItem(formatted, info.getTitle(), info.getUrl()));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (such as a ParseException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
