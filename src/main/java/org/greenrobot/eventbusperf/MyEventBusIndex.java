/*
 * Maps each listed subscriber class to a fixed description of its event-handling methods, which
 * EventBus reads through the SubscriberInfoIndex interface. The static initializer builds the
 * whole table once, when the class is initialized, by passing each entry through putIndex. After
 * that, getSubscriberInfo only reads from it. A lookup matches the exact class object, so a class
 * not listed gets null.
 */
package org.greenrobot.eventbusperf;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, so a subclass of a listed class does not match
     * its parent's entry here.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is written only in this initializer, and the JVM finishes static initialization
        // before other code can use the class, so later readers see the complete table.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument is SimpleSubscriberInfo's superclass flag, which lets the library also
        // look at the subscriber's parent classes.
        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.usercenter.RechargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.WXPayEventType.class, ThreadMode.MAIN),
        }));

        // One class can hold several handlers with the same method name; each is told apart by its
        // event-type parameter, here SubmitEventType and LoginEventType.
        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.mainfragment.ShopCartFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.SubmitEventType.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.LoginEventType.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.mainfragment.ContactsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.RefreshFriendsEventType.class, ThreadMode.MAIN),
        }));

        // This entry passes no ThreadMode, so the thread it is delivered on is left to the
        // library's default for the two-argument constructor.
        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.order.AllOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", com.android.advertinfo.entities.MEventIndex.PushEventType.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.mainfragment.ConversationListFragment2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.LoginEventType.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.mall.MallPayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.WXPayEventType.class, ThreadMode.MAIN),
        }));

        // The extra arguments 1 and true set a priority of 1 and mark the handler as sticky. Only
        // the first two handlers here use them; the other three keep the defaults.
        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.HomeFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.GoToEventType.class, ThreadMode.MAIN, 1, true),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.CompleteEventType.class, ThreadMode.MAIN, 1, true),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.LoginEventType.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.PushEventType.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.RefreshUserInfoEventType.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.recruitment.IIOTOrderPayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.WXPayEventType.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.usercenter.CardFeePayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.WXPayEventType.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.android.advertinfo.view.mainfragment.MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.PushEventType.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.android.advertinfo.entities.MEventIndex.LoginEventType.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys on info.getSubscriberClass(). Registering the same class twice keeps only the later
     * entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Yields null for any class missing from the table, and the branches below return that
        // value unchanged.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
