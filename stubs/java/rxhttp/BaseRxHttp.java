// Stand-in for RxHttp 2.x (not served by any registry): the request-sending half of the generated
// RxHttp class. Each asXxx() sends the request once per subscription on Schedulers.io().
package rxhttp;

import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseRxHttp {

    /** Builds the OkHttp call of this request (domain, assembly hook, headers, body). */
    public abstract Call newCall();

    /** Turns a response into a value; called on the thread that sent the request. */
    public interface Parser<T> {
        T parse(Response response) throws IOException;
    }

    public Observable<String> asString() {
        return asParser(BaseRxHttp::bodyString);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(response -> {
            T value = new Gson().fromJson(bodyString(response), type);
            if (value == null) throw new IOException("empty body");
            return value;
        });
    }

    /** Saves the body to destPath and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        return asParser(response -> Downloads.save(response, new File(destPath)));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T value = parser.parse(response);
                if (!emitter.isDisposed()) {
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** The body as text; a status outside 200-299 is an IOException. */
    public static String bodyString(Response response) throws IOException {
        checkStatus(response);
        return response.body() == null ? "" : response.body().string();
    }

    static void checkStatus(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
    }
}
