package app.deezer2

/** Told when the Deezer sign-in in the browser came back to the app. */
interface DeezerSuccessListener {
    fun onSuccess()
}
