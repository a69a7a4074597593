// Stand-in for RxLife-RxJava2 (not served by any registry): a scope that ends when a View is
// detached from its window.
package com.rxjava.rxlife;

import android.view.View;
import io.reactivex.disposables.Disposable;

final class ViewScope implements Scope, View.OnAttachStateChangeListener {
    private final View view;
    private Disposable disposable;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        LifecycleScope.onMain(() -> view.addOnAttachStateChangeListener(this));
    }

    @Override
    public void onScopeEnd() {
        LifecycleScope.onMain(() -> view.removeOnAttachStateChangeListener(this));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (disposable != null) disposable.dispose();
        v.removeOnAttachStateChangeListener(this);
    }
}
