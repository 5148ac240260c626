package im.crisp.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Crisp chat SDK, which no registry serves: only the members the app calls. It
 * keeps what it is given in memory and reaches no chat server.
 */
public class Crisp {
    private static Crisp instance;

    private final Context context;
    private String websiteId;

    private Crisp(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instance = new Crisp(context.getApplicationContext());
    }

    public static Crisp getInstance() {
        return instance;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    /**
     * The chat session: its segment and the key / value data shown beside a conversation.
     */
    public static class Session {
        private static String segments;
        private static final Map<String, String> data = new HashMap<>();

        public static void setSegments(String segments) {
            Session.segments = segments;
        }

        public static void setData(String key, String value) {
            data.put(key, value);
        }
    }
}
