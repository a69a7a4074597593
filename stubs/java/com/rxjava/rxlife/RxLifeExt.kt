// Stand-in for RxLife-RxJava2 (not served by any registry): its Kotlin extensions life(...).
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.Observable

fun <T> Observable<T>.life(scope: Scope): ObservableLife<T> = `as`(RxLife.`as`<T>(scope))

fun <T> Flowable<T>.life(owner: LifecycleOwner): FlowableLife<T> = `as`(RxLife.`as`<T>(owner))
