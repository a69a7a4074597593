// Stand-in for RxHttp 2.x (not served by any registry): the Kotlin coroutine extensions
// toStr()/toDownload() (an IAwait that sends the request on Dispatchers.IO) and tryAwait().
package rxhttp

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.entity.Progress

interface IAwait<T> {
    suspend fun await(): T
}

private fun <T> BaseRxHttp.toAwait(parse: suspend (Response) -> T): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        val call = newCall()
        val cancel = coroutineContext[Job]?.invokeOnCompletion { if (it != null) call.cancel() }
        try {
            call.execute().use { parse(it) }
        } finally {
            cancel?.dispose()
        }
    }
}

fun BaseRxHttp.toStr(): IAwait<String> = toAwait { BaseRxHttp.bodyString(it) }

/** Saves the body to destPath (returned by await); progress gets each rise of the whole percent. */
fun BaseRxHttp.toDownload(destPath: String, progress: (suspend (Progress) -> Unit)? = null): IAwait<String> =
    toAwait { response ->
        if (!response.isSuccessful) BaseRxHttp.bodyString(response) // throws with the status
        val body = response.body ?: throw java.io.IOException("no body")
        val dest = File(destPath)
        dest.absoluteFile.parentFile?.mkdirs()
        val total = body.contentLength()
        var done = 0L
        var last = -1
        body.byteStream().use { input ->
            dest.outputStream().use { out ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    if (progress != null && total > 0 && percent > last) {
                        last = percent
                        progress(Progress(percent, done, total))
                    }
                }
            }
        }
        if (progress != null && last < 100) progress(Progress(100, done, maxOf(total, done)))
        dest.absolutePath
    }

/** await(), but a failure gives null instead of an exception (cancellation still cancels). */
suspend fun <T> IAwait<T>.tryAwait(): T? = try {
    await()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}
