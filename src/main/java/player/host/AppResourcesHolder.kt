package player.host

import android.content.res.Resources

/** The app's resources for pages that only need them (as MediaInfoHolder keeps them once the app starts). */
object AppResourcesHolder {
    @JvmStatic
    val resources: Resources
        get() = MediaInfoHolder.resources
}
