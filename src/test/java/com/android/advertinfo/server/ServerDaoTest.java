/*
 * Checks how SCallBackUtil turns a reply map and status into a Handler message, and how ServerDao_
 * reports a server that cannot be reached. The handler runs on the main looper and records copies
 * of the messages it receives. The first test idles that looper once all three replies are routed.
 * The second points the server address at a free local port, calls ServerRequestCallback directly
 * and reads the listener's calls as soon as it returns.
 */
package com.android.advertinfo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** SCallBackUtil's routes from a reply to a Handler message; ServerDao when no server answers. */
@RunWith(RobolectricTestRunner.class)
public class ServerDaoTest {

    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Keeps a copy because the looper recycles each Message after handleMessage returns,
            // which would clear its what and obj.
            got.add(Message.obtain(msg));
        }
    };

    private static Map<String, Object> reply(String code) {
        Map<String, Object> m = new HashMap<>();
        m.put("RESULTCODE", code);
        m.put("ERRORDESTRIPTION", "x");
        return m;
    }

    /**
     * Registers 1001 as the success what and maps failure code "0001" to 1002. As the first test
     * shows, any other failure falls back to the what given to build, 2.
     */
    private void route(Map<String, Object> map, int statu) {
        SCallBackUtil.getInstance().builder(map, statu, handler, 1)
                .addArguments(1001).addArguments("0001", 1002).build(2);
    }

    @Test
    public void successRegisteredCodeAndOtherFailuresTakeTheirOwnWhat() {
        Map<String, Object> ok = reply("0000");
        Map<String, Object> registered = reply("0001");
        Map<String, Object> other = reply("0002");
        route(ok, SCallBackUtil.SUCCESS);
        route(registered, SCallBackUtil.FAILED);
        route(other, SCallBackUtil.FAILED);
        // The routed messages only reach the handler when the main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, got.size());
        assertEquals(1001, got.get(0).what);
        // assertSame checks that the reply map itself, not a copy, is the message's obj.
        assertSame(ok, got.get(0).obj);
        assertEquals(1002, got.get(1).what);
        assertSame(registered, got.get(1).obj);
        assertEquals(2, got.get(2).what);
        assertSame(other, got.get(2).obj);
    }

    @Test
    public void aServerThatIsDownGivesTheListenerAnErrorMap() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system. The socket is then closed, so nothing
        // listens there when the request is made.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("other", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + port + "/").commit();
        Map<String, Object> request = new HashMap<>();
        request.put("JUDGEMETHOD", "SEARCH");
        final List<Object[]> calls = new ArrayList<>();

        ServerDao_.getInstance_(app).ServerRequestCallback(request,
                (mapsub, methodName, statu) -> calls.add(new Object[]{mapsub, methodName, statu}));

        // The size is checked straight after the call, so the listener must have run before
        // ServerRequestCallback returned.
        assertEquals(1, calls.size());
        Map<?, ?> mapsub = (Map<?, ?>) calls.get(0)[0];
        assertTrue(mapsub.get("ERRORDESTRIPTION") instanceof String);
        assertTrue(!((String) mapsub.get("ERRORDESTRIPTION")).isEmpty());
        assertEquals("SEARCH", calls.get(0)[1]);
        assertEquals(SCallBackUtil.ERROR, calls.get(0)[2]);

        // a cancelled (interrupted) worker gets no callback
        Thread.currentThread().interrupt();
        ServerDao_.getInstance_(app).ServerRequestCallback(request,
                (mapsub2, methodName, statu) -> calls.add(null));
        // Thread.interrupted both checks and clears the flag. The call must leave the interrupt
        // set, and clearing it keeps the runner's thread from staying interrupted.
        assertTrue(Thread.interrupted());
        assertEquals(1, calls.size());
    }
}
