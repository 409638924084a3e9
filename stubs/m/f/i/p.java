// Stand-in for RxHttp's request class (m.f.i.p), as the app calls it: n(path) starts a form POST to the base
// URL plus that path and d(key, value) adds a field; m(client) sets the OkHttp client, p(debug, segment)
// turns request logging on. The base URL is ApiConfig.baseUrl unless the system property config.baseUrl
// points elsewhere.
package m.f.i;

import android.util.Log;

import com.draderel.picture.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class p {
    static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segment;
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    p(String url) {
        this.url = url;
    }

    public static p n(String path) {
        return new r(System.getProperty("config.baseUrl", ApiConfig.baseUrl) + path);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
        segment = segmentPrint;
    }

    public p d(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    // Long texts are printed in pieces when segment printing is on, as logcat cuts a line at about 4000 chars.
    static void log(String text) {
        if (!debug) {
            return;
        }
        int piece = segment ? 3000 : text.length();
        for (int i = 0; i < text.length(); i += piece) {
            Log.d("RxHttp", text.substring(i, Math.min(text.length(), i + piece)));
        }
    }
}
