package com.android.advertinfo.entities;

/**
 * The EventBus event types of the app (see org.greenrobot.eventbusperf.MyEventBusIndex).
 */
public class MEventIndex {

    /** Switches the home screen to the tab at position. */
    public static class GoToEventType {
        private final int position;

        public GoToEventType(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /** The user's information was completed (or not). */
    public static class CompleteEventType {
        private final boolean completeInfo;

        public CompleteEventType(boolean completeInfo) {
            this.completeInfo = completeInfo;
        }

        public boolean isCompleteInfo() {
            return completeInfo;
        }
    }

    /** The user signed in (true) or out (false). */
    public static class LoginEventType {
        private final boolean login;

        public LoginEventType(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /** A pushed message, e.g. the card check result "Y" or "N". */
    public static class PushEventType {
        private final String msg;

        public PushEventType(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** The info of the user with this id is to be fetched again. */
    public static class RefreshUserInfoEventType {
        private final String uid;

        public RefreshUserInfoEventType(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }

    /** The contacts list is to be loaded again. */
    public static class RefreshFriendsEventType {
    }

    /** An order was submitted from the cart. */
    public static class SubmitEventType {
    }

    /** The result of a WeChat payment. */
    public static class WXPayEventType {
        private final boolean success;

        public WXPayEventType(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
