/*
 * Click listener for the notice list. Tapping row i opens the URL of the adapter's item i, then
 * reports an analytics event carrying the title of noticeList entry i. Both lookups use the same
 * position, so the adapter and noticeList must hold the same notices in the same order.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.lanretix.android.datatransfer.view.fragment.InformationFragment;

import java.util.List;

import list.adapters.PartInformationAdapter;

import ui.ViewClickBinder;

import app.device.AnalyticsTracker;

import app.model.NoticeItem;

public final class InformationItemClickListener implements AdapterView.OnItemClickListener {
    public final InformationFragment fragment;
    public final PartInformationAdapter adapter;
    public final List noticeList;

    public InformationItemClickListener(InformationFragment informationFragment, PartInformationAdapter partInformationAdapter, List list) {
        this.fragment = informationFragment;
        this.adapter = partInformationAdapter;
        this.noticeList = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        InformationFragment this_apply = this.fragment;
        PartInformationAdapter this_apply2 = this.adapter;
        List noticeList = this.noticeList;
        // The link is opened first; the tracking call that follows casts the tracking service to
        // AnalyticsTracker and passes fixed event numbers with the notice title.
        ViewClickBinder.openUrl(this_apply, this_apply2.getItem(i).url);
        ((AnalyticsTracker) this_apply.getTrackingService()).trackEvent(10, 25, ((NoticeItem) noticeList.get(i)).title);
    }
}
