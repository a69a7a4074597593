/*
 * Four-argument function contract with contravariant inputs and covariant result, invoked through
 * operator syntax.
 */
package app.function

interface QuaternaryFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
