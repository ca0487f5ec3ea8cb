/*
 * Turns a stream of BaseModel responses into a stream of their data, ending it with an error
 * whenever the code is not "SUCCESS". The flatMap is subscribed and unsubscribed on the io
 * scheduler, and results are delivered on the Android main thread.
 */
package cn.bm.zacx.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import cn.bm.zacx.bean.BaseModel;

public class RxResponseHelper {

    public static final <T> ObservableTransformer<BaseModel<T>, T> responseTransformer() {
        return new ObservableTransformer<BaseModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseModel<T>> upstream) {
                return upstream.flatMap(new Function<BaseModel<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseModel<T> model) throws Exception {
                        // Codes are compared exactly, and a null code falls through to the general
                        // error branch.
                        if ("SUCCESS".equals(model.getCode())) {
                            return createObservable(model.getData());
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(model.getCode())) {
                            // The message is the code itself, so subscribers can recognise an
                            // expired login by its text.
                            return Observable.error(new Exception("ERROR_LOGIN_TIMEOUT"));
                        }

                        // Any other code fails with the server's error text as message; a null
                        // text gives a null message.
                        return Observable.error(new Exception(model.getError()));
                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the value once and then completes; under RxJava 2 a null data value ends the stream
     * with a NullPointerException instead.
     */
    private static <T> Observable<T> createObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        });
    }
}
