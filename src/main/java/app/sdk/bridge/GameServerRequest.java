/*
 * Builds each game-server call's JSON body from name/value pairs plus the stored token, then POSTs
 * it on AdExecutors.executor so the game's thread never waits on the network. `answer` then stores
 * a successful reply under its path and, when the call has an Answer, posts the ActionArgs from
 * the main looper. `Answer.read` turns reply fields into event values by their prefix. The getters
 * read the stored replies at once, from any thread.
 */
package app.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.util.runtime.SdkRoot.HttpResult;
import app.core.util.runtime.SdkRoot.HttpClientManager;
import app.core.util.runtime.support.Logger2;
import app.util.AdExecutors;

/**
 * The game-server calls' request: a call's arguments and the token that the game set go as one
 * JSON object, POSTed through the app's HTTP client to the address that the game set
 * (setGameSystemUrl) with the call's name as the path. The answer reaches the game as the
 * ActionArgs that GameActivity maps for the call, its values read from the answer's JSON; without
 * an address, or when the request fails, the same ActionArgs carries the failure. The last answer
 * of each call is kept for the getters.
 */
public class GameServerRequest {
    private static final String TAG = "GameServerRequest";
    /**
     * volatile because setUrl and call may run on different threads. call copies url once, so one
     * request never mixes two addresses.
     */
    private static volatile String url;
    private static volatile String token;
    /**
     * Written from the executor thread and read by the getters on the game's thread, hence the
     * concurrent map. It is keyed by call path, and a later success replaces the earlier reply.
     */
    private static final Map<String, JSONObject> lastAnswers = new ConcurrentHashMap<>();

    /** An answer for the game: the ActionArgs code and its values' JSON fields in order ('#' a number, '?' a flag, else a text). */
    public static class Answer {
        final int code;
        /**
         * Each entry needs at least one character, because read takes charAt(0) and substring(1),
         * which throw on an empty entry.
         */
        final String[] fields;

        public Answer(int code, String... fields) {
            this.code = code;
            this.fields = fields;
        }

        /** The values from the answer; on a failure (no answer) numbers are -1, flags false, and msg or info tells the failure. */
        Object[] read(JSONObject answer, String failure) {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                // For '#' and '?' the prefix is stripped, so "#coin" reads the field coin. Any
                // other entry is used whole as the field name, so a text field carries no prefix.
                String name = fields[i].substring(1);
                switch (fields[i].charAt(0)) {
                    case '#':
                        // optInt gives 0 for a missing or non-number field, so -1 marks only a
                        // call with no reply. Example for CASH: after a failure it gives [-1, -1,
                        // failure text]; for the reply {"state":1} it gives [1, 0, ""].
                        values[i] = answer == null ? -1 : answer.optInt(name);
                        break;
                    case '?':
                        values[i] = answer != null && answer.optBoolean(name);
                        break;
                    default:
                        name = fields[i];
                        boolean tells = name.equals("msg") || name.equals("info");
                        // Only a field named msg or info carries the failure text. Other text
                        // fields become "" when there is no reply.
                        values[i] = answer != null ? answer.optString(name) : tells ? failure : "";
                }
            }
            return values;
        }
    }

    public static void setUrl(String serverUrl, String serverToken) {
        url = serverUrl;
        token = serverToken;
    }

    /** Sends the call with its arguments (name, value, name, value …); answer is null for a call whose answer the game only reads through a getter. */
    public static void call(final String path, final Answer answer, Object... namesAndValues) {
        final String base = url;
        final JSONObject args = new JSONObject();
        try {
            // Pairs are read two at a time, so a trailing name without a value is dropped. A name
            // that is not a String throws ClassCastException, which the JSONException handler
            // below does not catch.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                args.put((String) namesAndValues[i], JSONObject.wrap(namesAndValues[i + 1]));
            }
            // putOpt skips a null token, so the body lacks systemToken until setUrl has given one.
            args.putOpt("systemToken", token);
        } catch (JSONException e) {
            // A failed put is only logged; the call still goes out with the arguments added so
            // far.
            Logger2.logError(TAG, path, " ", e);
        }
        // With no address the failure is handled on the calling thread, but `answer` still posts
        // the game's event through the main looper.
        if (TextUtils.isEmpty(base)) {
            answer(path, answer, null, "no server address");
            return;
        }
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                String failure;
                try {
                    // Exactly one slash joins base and path: base "a" and base "a/" both give "a/"
                    // + path.
                    HttpResult event = HttpClientManager.getInstance().postCached((base.endsWith("/") ? base : base + "/") + path,
                            args.toString().getBytes(StandardCharsets.UTF_8));
                    // Set before the status check, so a non-2xx reply such as 503 reaches the game
                    // as "request failed: 503" with json left null.
                    failure = "request failed: " + event.getCode();
                    if (event.getCode() / 100 == 2) {
                        // A 2xx body that is not JSON throws here, and that exception's text
                        // becomes the failure.
                        json = new JSONObject(event.getBody());
                    }
                } catch (Exception e) {
                    failure = e.toString();
                }
                answer(path, answer, json, failure);
            }
        });
    }

    /** Keeps the answer and hands it to the game on the main thread. */
    private static void answer(String path, final Answer answer, final JSONObject json, final String failure) {
        Logger2.log(TAG, path, json != null ? " answered " + json : " failed: " + failure);
        // Failures never overwrite lastAnswers, so after a failed call the getters keep returning
        // the previous successful reply.
        if (json != null) {
            lastAnswers.put(path, json);
        }
        if (answer != null) {
            // Posting through the main looper makes EventBus deliver ActionArgs from the UI
            // thread, whichever thread finished the request.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ActionArgs(answer.code, answer.read(json, failure)));
                }
            });
        }
    }

    /** The last answer of the call, as its JSON text ("" before one came). */
    public static String lastAnswer(String path) {
        JSONObject json = lastAnswers.get(path);
        return json == null ? "" : json.toString();
    }

    /** A number of the call's last answer (0 before one came). */
    public static int lastNumber(String path, String field) {
        JSONObject json = lastAnswers.get(path);
        // Also 0 when the reply lacks the field or the field is not a number.
        return json == null ? 0 : json.optInt(field);
    }
}
