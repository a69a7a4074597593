/*
 * Binds each protocol item to one card layout: a header with title, icon and enable marker, the
 * tips text, and an optional footer row with a switch. convert first writes the values and then
 * attaches the switch listener. Only changes made while the switch is pressed are forwarded to the
 * registered SwitchListener, which the delegate uses to send the device command.
 */
package com.galsaza.view.pagesdevcenter.musicservices

import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R

internal class StreamingProtocolAdapter(): BaseQuickAdapter<StreamingProtocolItem, BaseViewHolder>(R.layout.act_add_more_services_streaming_protocol_item) {
    private var listener: SwitchListener? = null
    interface SwitchListener {
        fun onSwitchChanged(adapter: BaseQuickAdapter<*, *>, buttonView: Switch,
                            item: StreamingProtocolItem, isChecked: Boolean)
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun bindFooterSwitch(holder: BaseViewHolder, item: StreamingProtocolItem) {
        // Items without a footer get no switch listener; bindItem has already hidden their footer
        // container.
        item.footer ?: return
        val footerSwitch = holder.getView<Switch>(R.id.footerSwitch)
        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows.
        footerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onFooterSwitchChanged(footerSwitch, item, buttonView, isChecked)
        }
    }

    private fun onFooterSwitchChanged(
        footerSwitch: Switch,
        item: StreamingProtocolItem,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Only react to changes made by the user, not by binding
        if(!buttonView.isPressed){
            return
        }
        // With no listener registered, a user toggle only changes the switch on screen.
        listener?.let { it.onSwitchChanged(this, footerSwitch, item, isChecked) }
    }

    private fun bindItem(holder: BaseViewHolder, item: StreamingProtocolItem){
        with(item) {
            holder.setText(R.id.headerTitle, header.title)
            holder.setImageResource(R.id.headerIcon, header.icon)
            holder.setVisible(R.id.headerEnable, header.enable)
            holder.setText(R.id.tips, tips)
            holder.setGone(R.id.footerContainer, footer == null)
        }
        item.footer?.let { footer ->
            holder.setText(R.id.footerTitle, footer.title)
            holder.setImageResource(R.id.footerIcon, footer.icon)
            // On a recycled view this may fire the old listener, which ignores it because the
            // switch is not pressed.
            holder.getView<Switch>(R.id.footerSwitch).isChecked = footer.enable
        }
    }


    override fun convert(holder: BaseViewHolder, item: StreamingProtocolItem) {
        bindItem(holder, item)
        // This must follow bindItem so the listener is attached after the checked state is
        // written.
        bindFooterSwitch(holder, item)
    }

    /**
     * Returns the adapter so calls can be chained; passing null stops forwarding.
     */
    fun setSwitchListener(listener: SwitchListener?): StreamingProtocolAdapter{
        this.listener = listener
        return this
    }

}
