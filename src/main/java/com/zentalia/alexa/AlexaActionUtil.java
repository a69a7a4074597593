/*
 * Looks up a UPnP device by UUID and asks AlexaManager for its Alexa login state, mapping the four
 * AlexaCallback outcomes onto the three IAlexaLoginCallback methods. An unknown UUID reports
 * failed() at once without contacting AlexaManager. A null listener is allowed, since every branch
 * checks it.
 */
package com.zentalia.alexa;

import alexa.AlexaCallback;
import alexa.AlexaManager;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.UpnpDeviceManager;

import java.io.Serializable;

public class AlexaActionUtil implements Serializable {
  public static synchronized void getUserInfo(String paramString, final IAlexaLoginCallback listener) {
    DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(paramString);
    if (deviceItem == null) {
      if (listener != null)
        listener.failed();
      return;
    } 
    AlexaManager.getUserInfo(deviceItem, new AlexaCallback() {
          @Override
          public void onFailure(Exception param1Exception) {
            if (listener != null)
              listener.failed(); 
          }
          
          @Override
          public void onLoggedIn() {
            if (listener != null)
              listener.logged(); 
          }
          
          @Override
          public void onNotLoggedIn() {
            // Not-logged-in and profile-loaded both go to login; a null argument marks the
            // not-logged-in case.
            if (listener != null)
              listener.login(null); 
          }
          
          @Override
          public void onProfileLoaded(AlexaProfileInfo param1AlexaProfileInfo) {
            if (listener != null)
              listener.login(param1AlexaProfileInfo); 
          }
        });
  }
  
  /**
   * Implementations receive exactly one of these calls per getUserInfo request.
   */
  public static interface IAlexaLoginCallback extends Serializable {
    void failed();
    
    void logged();
    
    void login(AlexaProfileInfo param1AlexaProfileInfo);
  }
}
