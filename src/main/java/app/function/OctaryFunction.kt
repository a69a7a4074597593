/*
 * Eight-parameter function marker that only extends Function<R> and declares no invoke method.
 */
package app.function

interface OctaryFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> :
    Function<R>
