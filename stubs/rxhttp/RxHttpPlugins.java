// Stand-in for RxHttp (rxhttp.RxHttpPlugins): the global response cache. A successful body is
// written to the cache folder under a key of url and parameters (less the excluded keys); when a
// request fails it is read back.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.clear();
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    /**
     * The cache file for this request, or null when no cache is in use.
     */
    public static File cacheFile(String url, Map<String, Object> params) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, Object> param : new TreeMap<>(params).entrySet()) {
            if (!excludeCacheKeys.contains(param.getKey())) {
                key.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return new File(cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
    }

    /**
     * Stores the body, then deletes the oldest entries while the folder is over its size. The
     * cache is best effort: a write that fails leaves no entry.
     */
    public static void writeCache(File file, String body) {
        if (file == null) {
            return;
        }
        cacheDir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            file.delete();
            return;
        }
        File[] files = cacheDir.listFiles();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; total > cacheMaxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /**
     * The cached body, or null.
     */
    public static String readCache(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        }
    }
}
