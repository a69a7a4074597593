/*
 * Once connected, publishes the service on WAApplication, attaches the registry listener and
 * starts a search. setRegistryListener must be called before the connection arrives, since
 * onServiceConnected registers whatever listener is set at that moment. Search and the accessors
 * do nothing useful until connected. After a disconnect the service reference is cleared, but
 * bound stays set until unbindUpnpService.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galsaza.app.WAApplication;

import logging.Logger;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * Binds the app to AndroidUpnpServiceImpl and keeps the bound AndroidUpnpService. The bound
 * flag records whether unbindUpnpService has anything to release.
 */
public class UpnpServiceBinder {
    Application application;
    private AndroidUpnpService upnpService;
    /**
     * Set on connect and cleared on disconnect or unbind.
     */
    private boolean connected;
    private boolean bound;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A binder that is not an AndroidUpnpService is ignored, and the object stays
            // unconnected.
            if (iBinder != null) {
                if (iBinder instanceof AndroidUpnpService) {
                    upnpService = (AndroidUpnpService) iBinder;
                    WAApplication.sInstance.upnpService = upnpService;
                    upnpService.getRegistry().addListener(registryListener);
                    upnpService.getControlPoint().search();
                    connected = true;
                    Logger.info("UPnP", "UpnpSearchTemplate:onServiceConnected: UPnP Service Connected ----");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The listener is detached only when both the service and the listener are set.
            if (upnpService != null && registryListener != null) {
                upnpService.getRegistry().removeListener(registryListener);
            }
            upnpService = null;
            connected = false;
            Logger.info("UPnP", "UpnpSearchTemplate:onServiceDisconnected UPNPSearch服务断开连接");
        }
    };
    private RegistryListener registryListener;

    public UpnpServiceBinder(Application application) {
        this.connected = false;
        this.application = application;
    }

    /**
     * Before the connection exists this only logs a warning; afterwards each call sends a new
     * search through the control point.
     */
    public void executeSearch() {
        if (upnpService == null) {
            Logger.warn("UPnP", "UpnpSearchTemplate:executeUpnpSearch upnpService == null");
            return;
        }
        upnpService.getControlPoint().search();
    }

    /**
     * Returns null until the service is connected.
     */
    @Deprecated
    public ControlPoint getControlPoint() {
        if (upnpService != null) {
            return upnpService.getControlPoint();
        }
        return null;
    }

    @Deprecated
    public Registry getRegistry() {
        if (upnpService != null) {
            return upnpService.getRegistry();
        }
        return null;
    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }

    public boolean bindUpnpService() {
        // The application must be a WAApplication, or this cast throws ClassCastException before
        // any bind is attempted.
        AndroidUpnpServiceImpl.setPollingInterval(((WAApplication) application).getPollingInterval());
        Intent intent = new Intent(application, AndroidUpnpServiceImpl.class);
        boolean ret = application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // bound only turns true here, so a failed bind after a successful one leaves it set.
        // bindService returns false when the service cannot be bound.
        bound = bound || ret;
        return ret;
    }

    public void setRegistryListener(RegistryListener registryListener) {
        this.registryListener = registryListener;
    }

    public void unbindUpnpService() {
        // Unbinds only after a bind was requested. A call before binding, or a second call,
        // only logs.
        if (bound && serviceConnection != null) {
            application.unbindService(serviceConnection);
            bound = false;
            // Android does not call onServiceDisconnected for a deliberate unbind, so connected is
            // cleared here; upnpService itself keeps its last value.
            connected = false;
        }
        Logger.info("UPnP", "UpnpSearchTemplate:onServiceConnected 停止发送UpnpSearch搜索请求.");
    }
}
