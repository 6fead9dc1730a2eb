// Stand-in for the RongCloud IM client types (io.rong.imlib.RongIMClient) that RongIM's stand-in
// reports through.
package io.rong.imlib;

public class RongIMClient {

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userid);

        public abstract void onError(ErrorCode e);
    }
}
