/*
 * Zero-argument supplier contract whose operator invoke yields a covariant result type R.
 */
package app.function

interface ResultSupplier<out R> : Function<R> {
    operator fun invoke(): R
}
