/*
 * Runnable that dispatches on type. Type 0 clears the loading state of a
 * TransferOtherDataFragment, type 1 calls its onExportWaitEnded, and any other value invalidates
 * the options menu of a ComponentActivity.
 */
package app.ui.callbacks;

import androidx.activity.ComponentActivity;

import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

public final class FragmentActionRunnable implements Runnable {
    public final int type;
    /**
     * Held as Object because the default branch expects an activity while the others expect the
     * fragment, so the caller must pair target and type to match.
     */
    public final Object target;

    public FragmentActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    TransferOtherDataFragment someFragment = (TransferOtherDataFragment) this.target;
                    someFragment.getViewModel().setLoading(false);
                    return;
                }
            case 1:
                ((TransferOtherDataFragment) this.target).onExportWaitEnded();
                return;
            default:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
        }
    }
}
