/*
 * Default RxJava observer: it writes each emitted value and any error to the debug log under the
 * "http" tag, and ignores subscription and completion, so a subclass that needs the Disposable
 * must override onSubscribe.
 */
package cn.bm.zacx.http;

import cn.bm.zacx.util.DebugLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the ApiService calls. It only logs; the api wrappers override the methods and pass
 * the bean or the error on to their callbacks, and the presenters check the bean's code.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        DebugLog.logObject("http", t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the error's string form is logged, not its stack trace, and nothing is rethrown.
        DebugLog.logText("http", "onError=" + e);
    }

    @Override
    public void onComplete() {
    }
}
