/*
 * Two-argument function contract with contravariant inputs and covariant result, invoked through
 * operator syntax.
 */
package app.function

interface BinaryFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
