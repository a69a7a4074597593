// Stand-in for RxLife-RxJava2 (not served by any registry): a Flowable whose subscription ends
// with its scope.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class FlowableLife<T> {
    private final Flowable<T> upstream;
    private final Scope scope;

    FlowableLife(Flowable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        Disposable d = upstream.doFinally(scope::onScopeEnd).subscribe(onNext);
        if (!d.isDisposed()) scope.onScopeStart(d);
        return d;
    }
}
