// Stand-in for RxLife-RxJava2 (not served by any registry): ties an Rx chain to a lifecycle, a
// View or a Scope, so that it is disposed when that ends: upstream.as(RxLife.as(this)).subscribe(...).
package com.rxjava.rxlife;

import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    /** Disposed at the owner's ON_DESTROY. */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner, Lifecycle.Event.ON_DESTROY), false);
    }

    /** As {@link #as(LifecycleOwner)}, with the results delivered on the main thread. */
    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner, Lifecycle.Event.ON_DESTROY), true);
    }

    /** Disposed when the view is detached from its window. */
    public static <T> RxConverter<T> as(View view) {
        return new RxConverter<>(new ViewScope(view), false);
    }

    public static <T> RxConverter<T> as(Scope scope) {
        return new RxConverter<>(scope, false);
    }
}
