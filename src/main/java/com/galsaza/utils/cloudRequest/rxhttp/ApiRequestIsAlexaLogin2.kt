package com.galsaza.utils.cloudRequest.rxhttp

/**
 * Maps a state to true only for 2 or 3, so 1 gives false.
 */
class ApiRequestIsAlexaLogin2: (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return (it == 2 || it == 3);
    }
}
