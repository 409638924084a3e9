// Stand-in for RxHttp's request class (rxhttp.wrapper.param.RxHttp), as the app calls it: postForm(path) starts
// a form POST to the base URL plus that path and add(key, value) adds a field; init(client) sets the OkHttp
// client, setDebug(debug, segment) turns request logging on. The base URL is ApiConfig.baseUrl unless the system property config.baseUrl
// points elsewhere.
package rxhttp.wrapper.param;

import android.util.Log;

import com.draderel.picture.entity.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segment;
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static RxHttpFormParam postForm(String path) {
        // A path that is already a full URL is still prefixed here, while RxHttp uses a path
        // starting with http as it stands.
        return new RxHttpFormParam(System.getProperty("config.baseUrl", ApiConfig.baseUrl) + path);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
        segment = segmentPrint;
    }

    public RxHttp add(String key, Object value) {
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
