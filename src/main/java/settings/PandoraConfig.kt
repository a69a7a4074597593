package settings

import com.galsaza.triangle.R
import player.host.MediaInfoHolder

/** The stream qualities the Pandora pages offer, by index (0 low, 1 medium, 2 high). */
object PandoraConfig {
    @JvmStatic
    fun getQualityNames(): List<String>? {
        val context = MediaInfoHolder.appContext ?: return null
        return listOf(
            context.getString(R.string.quality_low),
            context.getString(R.string.quality_medium),
            context.getString(R.string.quality_high)
        )
    }
}
