package app.platform

/**
 * What the running platform offers beyond the basics; this base answers for a platform without
 * suppressed exceptions (the exception is dropped), a subclass overrides what its platform has.
 */
open class PlatformSupport {
    open fun addSuppressed(primary: Throwable, toSuppress: Throwable) {
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> = emptyList()
}
