/*
 * Declares the Bluetooth operations that can be run against a device: pairing status, server start
 * and stop, discovery, history, and connecting or disconnecting. Every method returns void and
 * reports its outcome only through the BtCallback it is given.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.model;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;

import bt.device.model.BtCallback;

/**
 * The interface fixes no call order between these methods, so any sequencing of them is left to
 * implementations and callers.
 */
public interface BTDeviceModel {
	
	/**
	 * Like most methods here, this takes the target DeviceItem plus a BTDeviceItem describing what
	 * to act on.
	 */
	void get_bt_pairdev_stat(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
	void start_get_bt_pairdev_stat(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
	void get_bt_pairstatus(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
	void get_bt_status(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
	/**
	 * The two server methods take a BTStatus in place of a BTDeviceItem.
	 */
	void start_bt_server(DeviceItem disItem, BTStatus status, final BtCallback infCallback);
	
	void stop_bt_server(DeviceItem disItem, BTStatus stopBTStatus, final BtCallback infCallback);
	
    void get_bt_discovery_result(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
	void start_bt_discovery(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
	
    void stop_bt_discovery(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
    
    void clear_bt_discovery_result(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
    
    void get_bt_history(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
    
    void del_bt_history(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
    
    void connect_bt_a2dpsynk(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);

    void disconnect_bt_a2dpsynk(DeviceItem disItem, final BTDeviceItem cfgBtItem, final BtCallback infCallback);
}
