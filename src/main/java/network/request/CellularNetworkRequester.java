/*
 * Asks ConnectivityManager for a network matching the request built in request, and reports once
 * to a listener whether one arrived within two seconds. request stores the listener, starts a
 * timer, then registers networkCallback. onAvailable saves the network, cancels the timer and
 * reports true on a new thread, while the timer unregisters the callback and reports false. Both
 * outcomes pass through notifyListener, which clears listener2 under the requester's monitor, so
 * only the first outcome to arrive reaches the listener.
 */
package network.request;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import java.util.Timer;
import java.util.TimerTask;

public final class CellularNetworkRequester extends NetworkRequester {
    public Network network;
    public ResultListener listener2;
    public Timer timer;
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public final void onAvailable(Network network) {
            // Saved before the listener is told, so getNetwork returns it once true is reported.
            CellularNetworkRequester.this.network = network;
            CellularNetworkRequester.cancelTimer(CellularNetworkRequester.this);
            new Thread() {
                @Override
                public final void run() {
                    CellularNetworkRequester.notifyListener(CellularNetworkRequester.this, true);
                }
            }.start();
        }
    };

    /**
     * Synchronizes on the requester, the same monitor that release and notifyListener use; nulling
     * the field makes repeat calls do nothing.
     */
    public static void cancelTimer(CellularNetworkRequester cellularNetworkRequester) {
        synchronized (cellularNetworkRequester) {
            try {
                Timer timer = cellularNetworkRequester.timer;
                if (timer != null) {

                    timer.cancel();
                }
                cellularNetworkRequester.timer = null;
            } catch (NullPointerException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Because listener2 is cleared after the call, a second outcome, such as a timeout after
     * success, finds null and is dropped.
     */
    public static void notifyListener(CellularNetworkRequester cellularNetworkRequester, boolean z) {
        synchronized (cellularNetworkRequester) {
            try {
                ResultListener resultListener = cellularNetworkRequester.listener2;
                if (resultListener != null) {
                    resultListener.onResult(z);
                }
                cellularNetworkRequester.listener2 = null;
            } catch (NullPointerException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final Network getNetwork() {
        return this.network;
    }

    /**
     * Requests a cellular network with internet capability and reports false
     * if none becomes available within two seconds.
     */
    public final void request(ResultListener listener) {
        this.listener2 = listener;
        NetworkRequest build = new NetworkRequest.Builder().addCapability(12).addTransportType(0).build();

        // The timer is stored before requestNetwork, so an immediate onAvailable can find and
        // cancel it.
        Timer timer = new Timer();
        this.timer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CellularNetworkRequester.cancelTimer(CellularNetworkRequester.this);
                CellularNetworkRequester.this.release();
                CellularNetworkRequester.notifyListener(CellularNetworkRequester.this, false);
            }
        }, 2000);
        // A SecurityException is swallowed here, which leaves the timer to report false after two
        // seconds.
        try {
            connectivityManager.requestNetwork(build, this.networkCallback);
        } catch (SecurityException e) {
            e.getMessage();
        }
    }

    /**
     * connectivityManager is nulled after unregistering, so later calls skip the unregister; an
     * IllegalArgumentException for a callback that is not registered is ignored.
     */
    public final synchronized void release() {
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
            }
            this.connectivityManager = null;
        } catch (NullPointerException | IllegalArgumentException e) {
            e.getMessage();
        }
    }

    public CellularNetworkRequester(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
