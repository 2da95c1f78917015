/*
 * Runnable for TransferOtherDataFragment that turns off the loading state for type 0 and calls
 * onExportWaitEnded for any other type. It does the same work as FragmentActionRunnable types 0
 * and 1 but accepts only this fragment.
 */
package app.ui.callbacks;

import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

public final class TransferOtherDataRunnable implements Runnable {
    public final int type;
    public final TransferOtherDataFragment fragment;

    public TransferOtherDataRunnable(TransferOtherDataFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    TransferOtherDataFragment this_apply = this.fragment;
                    this_apply.getViewModel().setLoading(false);
                    return;
                }
            default:
                this.fragment.onExportWaitEnded();
                return;
        }
    }
}
