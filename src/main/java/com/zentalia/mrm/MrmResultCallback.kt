/*
 * A single-method callback that receives an MRM result string; being a fun interface, it can be
 * given as a lambda.
 */
package com.zentalia.mrm

fun interface MrmResultCallback {
    fun onResult(result: String)
}
