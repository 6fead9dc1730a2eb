// Stand-in for the RongCloud IM kit entry point (io.rong.imkit.RongIM): there is no IM service
// here, so connecting only checks the token (a non-empty one connects, an empty one fails) and
// keeps the connection status.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread, as the SDK does. */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback cb) {
        final boolean valid = token != null && !token.trim().isEmpty();
        INSTANCE.status = valid ? ConnectionStatus.CONNECTING : ConnectionStatus.DISCONNECTED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    INSTANCE.status = ConnectionStatus.CONNECTED;
                    cb.onSuccess(token);
                } else {
                    cb.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            }
        });
        return INSTANCE;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Drops the connection (tests use it to start from DISCONNECTED). */
    public void disconnect() {
        status = ConnectionStatus.DISCONNECTED;
    }
}
