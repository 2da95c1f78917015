package network.request;

/**
 * Passes a result on to the requester's listener once, then clears it.
 */
public final class ClearingResultListener implements NetworkRequester.ResultListener {

    public final NetworkRequester requester;

    @Override
    public final void onResult(boolean status) {
        // The listener is read once, so a concurrent reset does not affect this call. It is
        // cleared afterwards, so a second result is dropped.
        NetworkRequester.ResultListener listener = requester.listener;
        if (listener != null) {
            listener.onResult(status);
        }
        requester.listener = null;
    }

    public ClearingResultListener(NetworkRequester requester) {
        this.requester = requester;
    }
}
