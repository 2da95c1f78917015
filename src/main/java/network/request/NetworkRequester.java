/*
 * Base for network requesters, holding the ConnectivityManager and a ResultListener that receives
 * a boolean outcome.
 */
package network.request;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class NetworkRequester {
    public ConnectivityManager connectivityManager;
    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean z);
    }

    public abstract Network getNetwork();
}
