/*
 * Base holder type that the factory returns. The default bind does nothing, so a plain holder just
 * shows its inflated layout.
 */
package app.devicesettings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.devicesettings.listener.SettingClickListener
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

open class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        // do nothing
    }
}
