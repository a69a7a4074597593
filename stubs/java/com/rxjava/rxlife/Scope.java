// Stand-in for RxLife-RxJava2 (not served by any registry): something whose end disposes the
// subscriptions started in it.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** A subscription started in this scope; the scope disposes it when it ends. */
    void onScopeStart(Disposable d);

    /** The subscription ended by itself; the scope may let go of it. */
    void onScopeEnd();
}
