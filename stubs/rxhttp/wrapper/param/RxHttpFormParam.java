// Stand-in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam), as the app calls it: asClass(type)
// sends the form POST through OkHttp on an IO thread and parses the JSON answer with Gson into that type. A
// non-2xx answer or bad JSON is an error; when the network fails, the cache set up in RxHttpPlugins may answer
// instead.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            String body;
            try {
                body = execute();
                RxHttpPlugins.write(url, fields, body);
            } catch (IOException e) {
                body = RxHttpPlugins.read(url, fields);
                if (body == null) {
                    throw e;
                }
            }
            T result = new Gson().fromJson(body, type);
            if (result == null) {
                throw new IOException("empty answer from " + url);
            }
            return result;
        }).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        log("POST " + url + " " + fields);
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            String body = response.body().string();
            log(response.code() + " " + body);
            // A non-2xx answer is a plain IOException here, while RxHttp throws
            // HttpStatusCodeException.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return body;
        }
    }
}
