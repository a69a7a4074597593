/*
 * Restarts the fetch chain with a fresh device-status query after a failed preset fetch.
 */
package com.galsaza.view.pagesdevcenter;

class RetryRunnable implements Runnable {

	final KeyMappingHandler keyMappingHandler;

	RetryRunnable(KeyMappingHandler keyMappingHandler) {
		this.keyMappingHandler = keyMappingHandler;
	}

	@Override
	public void run() {
		keyMappingHandler.activity.refreshDeviceStatus();
	}
}
