/*
 * Base for repositories: each request's subscription goes into one CompositeDisposable, so
 * cancelRequests stops them all together, and parameter maps become JSON bodies through a shared
 * Gson.
 */
package cn.bm.zacx.base;

import cn.bm.zacx.api.RequestCanceller;
import cn.bm.zacx.util.DebugLog;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRepository implements RequestCanceller {

    protected Gson gson = new Gson();

    /**
     * Owned by this repository alone, so cancelling one repository never touches another's
     * requests.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void cancelRequests() {
        // Disposes every tracked request. A disposed CompositeDisposable disposes anything added
        // later straight away.
        if (!disposables.isDisposed()) {
            DebugLog.logText("dms", "\u8bf7\u6c42\u6570\u91cf=" + disposables.size());
            disposables.dispose();
        }
    }

    protected RequestBody toRequestBody(Map<String, Object> param) {
        String json = gson.toJson(param);
        // The map is serialized by Gson as a JSON body, for example {"id":1}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * onSuccess receives the parsed result of type T.
     */
    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    public interface ErrorCallback<T> {
        void onError(Throwable throwable);
    }
}
