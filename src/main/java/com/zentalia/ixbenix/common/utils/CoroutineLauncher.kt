package com.zentalia.ixbenix.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's coroutine entry points. launch and its main-thread names run the block on the main
 * thread; launchBackground and execute run it on the IO pool. withIo and its namesakes switch a
 * running coroutine to the IO pool and hand the block's result back. A failing job does not cancel
 * the others (supervisor scope). The lazy helpers build Kotlin lazies.
 */
object CoroutineLauncher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    @JvmStatic
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    @JvmStatic
    fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    @JvmStatic
    fun launchCallback(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    @JvmStatic
    fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    fun execute(block: suspend CoroutineScope.() -> Unit): Job = launchBackground(block)

    suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

    suspend fun <T> withBackground(block: suspend CoroutineScope.() -> T): T = withIo(block)

    suspend fun <T> withResult(block: suspend CoroutineScope.() -> T): T = withIo(block)

    suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = withIo(block)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyInit(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
