/*
 * Extends an MCU dispatch thread to pick bass and treble reports out of incoming command text. It
 * publishes each report through EqStatusBus as an MCUCmdCallbackStatus keyed Key_Bass or
 * Key_Treble. requestEqStatus sends the EQ get command, and onConnected sends it only when type
 * equals Type_EQ.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import com.galsaza.utils.mcu.MCUDispatchThread;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;
import com.galsaza.view.pagesdevcenter.equalizersettings.observer.EqStatusBus;

import logging.Logger;

public class MCUCmdThread extends MCUDispatchThread {
	private String type = "";

	public MCUCmdThread(String brand, String socket, int port) {
		super(brand, socket, port);
	}
	
	@Override
	public void onCommandReceived(String cmdBuffer) {
		super.onCommandReceived(cmdBuffer);
		Logger.e(tag, "cmdBuffer: " + cmdBuffer);
		// A buffer that contains the bass marker is handled as bass, even if it also contains the
		// treble marker.
		if (cmdBuffer.contains("MCU+PAS+EQ:bass:")) {
			// The value is the text after the last colon with colons and '&' removed; for
			// "MCU+PAS+EQ:bass:7&" this gives "7". A value that does not parse is published as 0.
			String value = cmdBuffer.substring(cmdBuffer.lastIndexOf(":"));
			value = value.replaceAll(":", "");
			value = value.replaceAll("&", "");
			Logger.e(tag, "bass: " + value);
			int vv = 0;
			try {
				vv = Integer.parseInt(value);
			} catch (Exception e) {
			}
			MCUCmdCallbackStatus s = new MCUCmdCallbackStatus("Key_Bass", vv);
			EqStatusBus.getInstance().notifyStatus(s);
		} else if (cmdBuffer.contains("MCU+PAS+EQ:treble:")) {
			// Parsed the same way as bass: "MCU+PAS+EQ:treble:3&" yields "3", and unparsable text
			// becomes 0.
			String value = cmdBuffer.substring(cmdBuffer.lastIndexOf(":"));
			value = value.replaceAll(":", "");
			value = value.replaceAll("&", "");
			Logger.e(tag, "treble: " + value);
			int vv = 0;
			try {
				vv = Integer.parseInt(value);
			} catch (Exception e) {
			}
			MCUCmdCallbackStatus s = new MCUCmdCallbackStatus("Key_Treble", vv);
			EqStatusBus.getInstance().notifyStatus(s);
		}
		
	}
	
	@Override
	public void onConnected() {
		super.onConnected();
		if (this.type.equals("Type_EQ")) {
			requestEqStatus();
		}
	}

	public void requestEqStatus() {
		String s = "MCU+PAS+EQGet&";
		sendCommand(s);
	}
}
