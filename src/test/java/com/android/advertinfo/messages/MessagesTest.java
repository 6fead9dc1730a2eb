/*
 * Checks the home shell's messages tab, reached through the fifth indicator child. The IM state is
 * read from RongIM's current connection status. @Before disconnects RongIM, so every test starts
 * DISCONNECTED whatever an earlier test left behind. The tests cover the logged-out prompt,
 * including the chats page losing and regaining its view. They also cover the logged-in
 * connection, switching between chats and contacts, contact names and reconnecting. A last test
 * checks that an empty token leaves the client disconnected.
 */
package com.android.advertinfo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.advertinfo.R;
import com.android.advertinfo.Run;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.view.HomeFragmentActivity_;
import com.android.advertinfo.view.mainfragment.ConversationFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** F1: the messages tab of the home shell, with the IM stand-in and the contacts page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void offline() {
        RongIM.getInstance().disconnect();
    }

    private static HomeFragmentActivity_ openMessages() throws Exception {
        // Index 4 of the indicator is the messages tab. The 300 ms settle gives it time to show
        // before the test reads views.
        HomeFragmentActivity_ home = Robolectric.buildActivity(HomeFragmentActivity_.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(4).performClick();
        Run.settle(300);
        return home;
    }

    private static ConnectionStatus status() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    @Test
    public void loggedOutShowsTheLoginPrompt() throws Exception {
        Run.backend();
        HomeFragmentActivity_ home = openMessages();
        // Logged out, the pager shows the login prompt, rong_content is GONE and no connection is
        // made.
        assertTrue(Run.texts(home.findViewById(R.id.viewPager)).contains("登录后查看会话"));
        assertEquals(View.GONE, home.findViewById(R.id.rong_content).getVisibility());
        assertEquals(ConnectionStatus.DISCONNECTED, status());

        // the chats page loses its view and gets a new one while it lives on
        FragmentManager pages = Run.fragment(home, ConversationFragment.class).getChildFragmentManager();
        Fragment chats = pages.getFragments().get(0);
        pages.beginTransaction().detach(chats).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(chats));
        pages.beginTransaction().attach(chats).commitNow();
        // After re-attaching, the new view must show the no-login layout again.
        assertTrue(home.findViewById(R.id.nologin_layout).isShown());
    }

    @Test
    public void f1LoggedInConnectsSwitchesPagesAndListsContacts() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        HomeFragmentActivity_ home = openMessages();
        // Login happens before the tab opens, and the test waits until RongIM reports CONNECTED
        // before reading the empty conversation list.
        Run.until(() -> status() == ConnectionStatus.CONNECTED);
        assertTrue(Run.texts(home.findViewById(R.id.rong_content)).contains("暂无会话"));
        assertFalse(home.findViewById(R.id.nologin_layout).isShown());

        ViewGroup nav = home.findViewById(R.id.layout_nav);
        TextView chats = (TextView) nav.getChildAt(0);
        TextView contacts = (TextView) nav.getChildAt(1);
        // The selected page label uses the red color and the other label the biaoti color.
        // Clicking contacts swaps the two and moves the pager to item 1.
        int red = ContextCompat.getColor(home, R.color.red);
        int plain = ContextCompat.getColor(home, R.color.biaoti);
        assertEquals("会话", chats.getText().toString());
        assertEquals(red, chats.getCurrentTextColor());
        assertEquals(plain, contacts.getCurrentTextColor());

        contacts.performClick();
        Run.settle(200);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(red, contacts.getCurrentTextColor());
        assertEquals(plain, chats.getCurrentTextColor());

        ListView list = home.findViewById(R.id.contacts_lv);
        // The contacts arrive later, so the test waits for exactly three entries before reading
        // them.
        Run.until(() -> list.getAdapter().getCount() == 3);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // getView with a null convertView builds a fresh row for each position, independent of
            // which rows the ListView has laid out.
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_name)).getText()).append(',');
        }
        // the note name where there is one, else the nickname
        assertEquals("娜娜,王芳,强哥,", names.toString());

        // the IM connection drops; showing the conversations again reconnects with the token
        RongIM.getInstance().disconnect();
        // Clicking the chats label after a disconnect must bring the status back to CONNECTED.
        chats.performClick();
        Run.until(() -> status() == ConnectionStatus.CONNECTED);
    }

    @Test
    public void anEmptyTokenIsNotConnected() throws Exception {
        Run.backend();
        Run.login("13800000001", "123456");
        // The token is blanked after login but before the tab opens. The client stays DISCONNECTED
        // while rong_content is still shown, not the login prompt.
        UserInfoEntity_.getInstance_(RuntimeEnvironment.getApplication()).token = "";
        HomeFragmentActivity_ home = openMessages();
        Run.settle(300);
        assertEquals(ConnectionStatus.DISCONNECTED, status());
        assertTrue(home.findViewById(R.id.rong_content).isShown());
    }
}
