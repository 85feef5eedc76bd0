// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp, RxJava 3, the older static API): form POSTs
// through the OkHttp client given to init, answered as Gson-parsed objects on Schedulers.io().
// Relative urls are resolved against ApiConfig.baseUrl, read when the request runs.
package rxhttp.wrapper.param;

import android.util.Log;

import com.galnera.phone.show.entity.ApiConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

/**
 * Each RxHttp object collects the form fields for one POST. asClass waits for subscription before
 * calling execute(), which sends the fields, caches the body or falls back to a cached one through
 * RxHttpPlugins, and parses the text with a new Gson.
 */
public final class RxHttp {
    private static final String TAG = "RxHttp";
    private static OkHttpClient okClient;
    private static boolean debug;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient client) {
        okClient = client;
    }

    /**
     * With debug on, each request and its answer are logged; segmentPrint is accepted as given.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Runs the request on subscription, on Schedulers.io().
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : ApiConfig.baseUrl + url;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        Request request = new Request.Builder().url(fullUrl).post(form.build()).build();
        OkHttpClient client = okClient != null ? okClient : new OkHttpClient();
        File cacheFile = RxHttpPlugins.cacheFile(fullUrl, params);
        String body;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status becomes a plain IOException here, so it takes the same cache
                // fallback as a network error; RxHttp itself raises HttpStatusCodeException for
                // such statuses.
                throw new IOException("HTTP " + response.code() + " for " + fullUrl);
            }
            body = response.body().string();
            RxHttpPlugins.writeCache(cacheFile, body);
        } catch (IOException e) {
            body = RxHttpPlugins.readCache(cacheFile);
            if (body == null) {
                if (debug) {
                    Log.d(TAG, "POST " + fullUrl + " " + params + " failed: " + e);
                }
                throw e;
            }
        }
        if (debug) {
            Log.d(TAG, "POST " + fullUrl + " " + params + " -> " + body);
        }
        return body;
    }
}
