/*
 * One-argument function contract with contravariant input and covariant result, invoked through
 * operator syntax.
 */
package app.function

interface UnaryFunction<in P1, out R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
