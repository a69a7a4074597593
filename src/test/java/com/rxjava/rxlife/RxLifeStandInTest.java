package com.rxjava.rxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The RxLife stand-in ends subscriptions with their lifecycle or scope. */
@RunWith(RobolectricTestRunner.class)
public class RxLifeStandInTest {

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void disposedAtOnDestroy() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        PublishSubject<String> subject = PublishSubject.create();
        List<String> got = new ArrayList<>();
        Disposable d = subject.as(RxLife.<String>as(owner)).subscribe(got::add, e -> { });
        subject.onNext("a");
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        subject.onNext("b");

        assertEquals(List.of("a"), got);
        assertTrue(d.isDisposed());
        assertEquals(0, owner.registry.getObserverCount());
    }

    @Test
    public void asOnMainDeliversOnTheMainLooper() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        List<Long> got = new ArrayList<>();
        io.reactivex.Flowable.just(1L).as(RxLife.<Long>asOnMain(owner)).subscribe(got::add);
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1L), got);
    }

    @Test
    public void scopeViewModelDisposesWhenCleared() throws Exception {
        ScopeViewModel vm = new ScopeViewModel(RuntimeEnvironment.getApplication());
        PublishSubject<Integer> subject = PublishSubject.create();
        Disposable d = RxLifeExtKt.life(subject, vm).subscribe(i -> { }, e -> { });
        java.lang.reflect.Method cleared = androidx.lifecycle.ViewModel.class.getDeclaredMethod("onCleared");
        cleared.setAccessible(true);
        cleared.invoke(vm);
        assertTrue(d.isDisposed());
    }
}
