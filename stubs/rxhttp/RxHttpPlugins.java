// Stand-in for RxHttp's set-up class (rxhttp.RxHttpPlugins), as the app calls it: setCache(dir, maxSize, mode)
// keeps answers in that folder, setExcludeCacheKeys(keys...) names the fields left out of the cache key. The
// form requests (rxhttp.wrapper.param.RxHttpFormParam) write and read it.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cache.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode mode;
    private static final Set<String> excludedKeys = new HashSet<>();

    public static void setCache(File dir, long maxCacheSize, CacheMode cacheMode) {
        cacheDir = dir;
        maxSize = maxCacheSize;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /**
     * The cached answer to this request, or null. Only read when the network failed.
     */
    public static synchronized String read(String url, Map<String, String> fields) {
        File file = file(url, fields);
        if (file == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || !file.exists()) {
            return null;
        }
        try {
            return Okio.buffer(Okio.source(file)).readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps the answer; the oldest answers go once the folder holds more than maxSize bytes.
     */
    public static synchronized void write(String url, Map<String, String> fields, String body) {
        File file = file(url, fields);
        if (file == null || !(cacheDir.isDirectory() || cacheDir.mkdirs())) {
            return;
        }
        try {
            Okio.buffer(Okio.sink(file)).write(body.getBytes(StandardCharsets.UTF_8)).close();
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File file(String url, Map<String, String> fields) {
        if (cacheDir == null) {
            return null;
        }
        Map<String, String> key = new TreeMap<>(fields);
        key.keySet().removeAll(excludedKeys);
        return new File(cacheDir, ByteString.encodeUtf8(url + key).md5().hex());
    }
}
