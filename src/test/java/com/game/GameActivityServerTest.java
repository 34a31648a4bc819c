/*
 * Runs GameActivity's server calls against a loopback MockWebServer set through setGameSystemUrl
 * with the token "tok". Each check enqueues an answer, runs the call, reads the recorded request
 * and waits for the single message the game hears. That message is compared with what the matching
 * CallUnity method sends when called directly, so the test never hard-codes the message format.
 * Requests are POSTs to a path named after the call, with a JSON body that ends with systemToken.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The game's server calls, from GameActivity's methods to a loopback server and back to the game. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityServerTest {
    private final MockWebServer server = new MockWebServer();
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        // Port 0 lets the system pick a free port; server.url then yields the real address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Cleared after setup so only messages caused by the calls below are counted.
        UnityPlayer.sentMessages.clear();
        game.setGameSystemUrl(server.url("/").toString(), "tok");
    }

    @After
    public void endGame() throws Exception {
        if (EventBus.getDefault().isRegistered(game)) {
            EventBus.getDefault().unregister(game);
        }
        server.shutdown();
    }

    /** Makes the call with the server's answer; gives the request's path and body. */
    private String ask(Runnable call, MockResponse answer) throws Exception {
        // Queued before the call so the request finds its answer waiting.
        server.enqueue(answer);
        call.run();
        // Waits up to five seconds; if no request came, request is null and the next line throws
        // NullPointerException.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // For example "POST /netCashLogin {\"systemToken\":\"tok\"}".
        return request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8();
    }

    /** The message the game heard, once the answer has reached the main thread. */
    private String heard() throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, draining the main looper each round
        // because answers are delivered there.
        for (int i = 0; i < 500 && UnityPlayer.sentMessages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one message is allowed, so a call that answered twice fails here.
        assertEquals(1, UnityPlayer.sentMessages.size());
        return UnityPlayer.sentMessages.remove(0);
    }

    /** The message that GameActivity sends for the given answer. */
    private String expected(Runnable callUnity) {
        // Calling the CallUnity method sends the message the game should get; removing it again
        // leaves the list as it was before.
        callUnity.run();
        return UnityPlayer.sentMessages.remove(UnityPlayer.sentMessages.size() - 1);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void cashOutCallsReachTheServerAndTheGameHearsEachAnswer() throws Exception {
        assertEquals("POST /netCashLogin {\"systemToken\":\"tok\"}",
                ask(() -> game.netCashLogin(), json("{\"state\":1,\"phase\":2,\"msg\":\"in\"}")));
        // The answer's state, phase and msg become the three arguments, here 1, 2 and "in".
        assertEquals(expected(() -> game.requestCashInfoCallUnity(1, 2, "in")), heard());

        ask(() -> game.netCashGetCoins(), json("{\"coinNum\":300,\"splashInfo\":\"[]\",\"msg\":\"ok\"}"));
        assertEquals(expected(() -> game.requestNetCashInfoCallUnity(300, "[]", "ok")), heard());

        // The float 1.5f is written as 1.5 in the body, after type and id.
        assertEquals("POST /netCashWithdraw {\"type\":\"wx\",\"id\":3,\"money\":1.5,\"systemToken\":\"tok\"}",
                ask(() -> game.netCashWithdraw("wx", 3, 1.5f), json("{\"coinNum\":100,\"msg\":\"paid\"}")));
        // An answer without splashInfo gives an empty string in that place.
        assertEquals(expected(() -> game.requestNetCashInfoCallUnity(100, "", "paid")), heard());
    }

    @Test
    public void aFailedRequestIsHeardAsTheCallsFailure() throws Exception {
        ask(() -> game.netCashWithdraw("wx", 3, 1.5f), new MockResponse().setResponseCode(500));
        // An HTTP 500 is reported as coin count -1 with "request failed: 500".
        assertEquals(expected(() -> game.requestNetCashInfoCallUnity(-1, "", "request failed: 500")), heard());
    }

    @Test
    public void inviteCallsReachTheServerAndTheGameHearsEachAnswer() throws Exception {
        ask(() -> game.getInviteInfo(), json("{\"status\":0,\"num\":\"4\",\"msg\":\"friends\"}"));
        assertEquals(expected(() -> game.requestInviteInfoCallUnity(0, "4", "friends")), heard());

        // The float 0.3f appears as 0.3 in the body.
        assertEquals("POST /inviteWithDraw {\"type\":2,\"money\":0.3,\"systemToken\":\"tok\"}",
                ask(() -> game.inviteWithDraw(2, 0.3f), json("{\"status\":1,\"msg\":\"sent\"}")));
        assertEquals(expected(() -> game.requestInviteInfoCallUnity(1, "", "sent")), heard());
    }

    @Test
    public void pvpCallsReachTheServerAndTheGameHearsEachAnswer() throws Exception {
        assertEquals("POST /pvpLogin {\"code\":\"c1\",\"encryptedData\":\"e\",\"iv\":\"v\",\"systemToken\":\"tok\"}",
                ask(() -> game.pvpLogin("c1", "e", "v"), json("{\"param\":\"p\",\"coin\":7}")));
        assertEquals(expected(() -> game.requestGameParamCallUnity("p", 7)), heard());

        ask(() -> game.pvpWithDraw("{\"id\":5}"), json("{\"status\":2,\"msg\":\"done\",\"destory\":\"1\"}"));
        // The answer's status, msg and destory fields become the three arguments.
        assertEquals(expected(() -> game.requestPvpInfoCallUnity(2, "done", "1")), heard());
    }

    @Test
    public void gameSystemCallsReachTheServerAndTheGameHearsEachAnswer() throws Exception {
        String login = ask(() -> game.gameSystemLogin("Ann", "f", "v2", 3, 10, 4, 1, "hi", "big", "small", "red"),
                json("{\"result\":true,\"info\":\"player-7\"}"));
        // The body is parsed from its first brace; besides the player fields it carries code 1001.
        assertEquals(1001, new JSONObject(login.substring(login.indexOf('{'))).getInt("code"));
        assertTrue(login, login.startsWith("POST /gameSystemLogin ") && login.contains("\"pName\":\"Ann\""));
        assertEquals(expected(() -> game.getUserInfoResultCallUnity(true, "player-7")), heard());

        HashMap<String, String> msg = new HashMap<>();
        msg.put("stage", "9");
        String report = ask(() -> game.gameSystemReport("acc", 9, 2, 1, msg, "b", "s"), json("{\"result\":false,\"info\":\"late\"}"));
        // The map is sent as a JSON string nested in the body, so its quotes arrive escaped.
        assertTrue(report, report.contains("\"accessToken\":\"acc\"") && report.contains("\"msg\":\"{\\\"stage\\\":\\\"9\\\"}\""));
        assertEquals(expected(() -> game.getUserInfoResultCallUnity(false, "late")), heard());
    }

    @Test
    public void withNoAddressSetTheGameHearsTheFailure() throws Exception {
        // With an empty address the call fails at once, sends no request, and the game hears false
        // with "no server address".
        game.setGameSystemUrl("", "");
        game.gameSystemLogin("Ann", "f", "v2", 3, 10, 4, 1, "hi", "big", "small", "red");
        assertEquals(expected(() -> game.getUserInfoResultCallUnity(false, "no server address")), heard());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void configCallsReachTheServerAndTheGetterGivesTheLastAnswer() throws Exception {
        assertEquals("POST /getMailConfig {\"info\":\"m\",\"systemToken\":\"tok\"}", ask(() -> game.getMailConfig("m"), json("{}")));
        assertEquals("POST /getGameNoticeConfig {\"systemToken\":\"tok\"}", ask(() -> game.getGameNoticeConfig(), json("{}")));
        ask(() -> game.requestXyxConfig("x"), json("{\"games\":[1,2]}"));
        // requestXyxConfig sends the game nothing, so the getter is polled for up to five seconds
        // instead.
        for (int i = 0; i < 500 && game.getXyxConfigString().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("{\"games\":[1,2]}", game.getXyxConfigString());
    }
}
