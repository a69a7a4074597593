// Stand-in for RxLife-RxJava2 (not served by any registry): an Observable whose subscription ends
// with its scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Only two subscribe forms here; RxLife's ObservableLife also takes an Observer or an onComplete
 * action.
 */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        Disposable d = upstream.doFinally(scope::onScopeEnd).subscribe(onNext);
        if (!d.isDisposed()) scope.onScopeStart(d);
        return d;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable d = upstream.doFinally(scope::onScopeEnd).subscribe(onNext, onError);
        if (!d.isDisposed()) scope.onScopeStart(d);
        return d;
    }
}
