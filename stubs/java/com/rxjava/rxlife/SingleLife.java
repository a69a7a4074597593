// Stand-in for RxLife-RxJava2 (not served by any registry): a Single whose subscription ends with
// its scope.
package com.rxjava.rxlife;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SingleLife<T> {
    private final Single<T> upstream;
    private final Scope scope;

    SingleLife(Single<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        Disposable d = upstream.doFinally(scope::onScopeEnd).subscribe(onSuccess, onError);
        if (!d.isDisposed()) scope.onScopeStart(d);
        return d;
    }
}
