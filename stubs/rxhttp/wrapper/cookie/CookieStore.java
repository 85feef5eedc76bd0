// Stand-in for RxHttp (rxhttp.wrapper.cookie.CookieStore): an OkHttp cookie jar kept in memory;
// cookies with an expiry are also saved to a file in the given folder and loaded back from it.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Keeps cookies in one in-memory list, replacing any with the same name, domain and path, and
 * rewrites cookies.txt after every response. Only persistent, unexpired cookies reach the file,
 * and load() rebuilds each one from its domain, so a read error leaves the store empty.
 */
public class CookieStore implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore(File directory) {
        file = new File(directory, "cookies.txt");
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            cookies.add(cookie);
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * One line per cookie: its domain, a tab, and its Set-Cookie form.
     */
    private void save() {
        file.getParentFile().mkdirs();
        long now = System.currentTimeMillis();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            for (Cookie cookie : cookies) {
                if (cookie.persistent() && cookie.expiresAt() > now) {
                    sink.writeUtf8(cookie.domain()).writeUtf8("\t").writeUtf8(cookie.toString()).writeUtf8("\n");
                }
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            String line;
            while ((line = source.readUtf8Line()) != null) {
                int tab = line.indexOf('\t');
                HttpUrl url = tab > 0 ? HttpUrl.parse("http://" + line.substring(0, tab) + "/") : null;
                Cookie cookie = url != null ? Cookie.parse(url, line.substring(tab + 1)) : null;
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            cookies.clear();
        }
    }
}
