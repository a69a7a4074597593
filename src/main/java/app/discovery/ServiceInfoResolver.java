/*
 * Converts discovery results (NsdServiceInfo records, DeviceInfo2 objects and JSON lookup replies)
 * into OnlineResolvedServiceInfoItem or LPPlexDevice values, and can inject a resolved item into
 * the cling UPnP stack. sendAsync starts a thread that builds UPnP search response text from the
 * item and passes it to the Router as a received datagram. The stack then handles the device as if
 * it had answered a search itself. Four of the conversion methods take one shared ReentrantLock,
 * so on the single instance from getInstance their bodies never overlap.
 */
package app.discovery;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.service.online_service.modle.AWSResolvedInfoItem;
import com.galsaza.service.online_service.modle.AWS_SourceInfoItem;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.plex.LPPlexDevice;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import logging.Logger;
import mdns.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.UpnpService;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;

public class ServiceInfoResolver {
   /**
    * Taken by parseAwsResolvedInfo, resolveNsdService, plexToDevice and nsdToPlexDevice only;
    * copyResolvedItem, plexToResolvedItem and the send path run without it.
    */
   private ReentrantLock lock = new ReentrantLock();
   /**
    * Created on the first getInstance call and then reused for the rest of the process.
    */
   private static ServiceInfoResolver instance = null;

   private ServiceInfoResolver(){}

   /**
    * Builds the header block of a search response. Items whose mediaServer is "1" reuse their own
    * location, st and usn. Every other item gets a description.xml URL built from apc_ip and
    * bind_port, plus fixed MediaRenderer ST and USN values built around uuid.
    */
   private String buildSearchResponse(OnlineResolvedServiceInfoItem item){
      StringBuffer buffer = new StringBuffer();
      buffer.append("HTTP/1.1 200 OK\r\n");
      buffer.append("CACHE-CONTROL: max-age=1800\r\n");
      if (TextUtils.equals(item.mediaServer, "1")) {
         buffer.append("LOCATION: " + item.location + "\r\n");
         buffer.append("SERVER: " + "\r\n");
         buffer.append("EXT: " + "\r\n");
         buffer.append("ST: " + item.st + "\r\n");
         buffer.append("USN: " + item.usn + "\r\n\r\n");
      } else {
         buffer.append("LOCATION: http://" + item.nsdTxtRecordItem.apc_ip + ":" + item.nsdTxtRecordItem.bind_port + "/description.xml" + "\r\n");
         // TextUtils.isEmpty is true for both null and "", so the Bootid line is left out in
         // either case.
         if (!TextUtils.isEmpty(item.bootid)) {
            buffer.append("Bootid.upnp.org: " + item.bootid + "\r\n");
         }
         // The service name is written through StringUtils2.stringToHex after the literal
         // ##hexStr## prefix, not as plain text.
         buffer.append("ServiceName: ##hexStr##" + StringUtils2.stringToHex(item.ServiceName) + "\r\n");
         buffer.append("SERVER: " + "Linux/2.6.21 " + item.security + "\r\n");
         buffer.append("ST: urn:schemas-upnp-org:device:MediaRenderer:1" + "\r\n");
         buffer.append("USN: " + item.uuid + "::urn:schemas-upnp-org:device:MediaRenderer:1" + "\r\n");
         buffer.append("DEVICE-SOURCE: " + item.source + "\r\n");
         // Both branches end the header with an empty CRLF line, which closes the message for the
         // parser.
         buffer.append("\r\n");
      }
      Logger.debug("UPnP", "getDataPacket:\n" + buffer.toString());
      return buffer.toString();
   }

   public static ServiceInfoResolver getInstance(){
      if(instance == null){
         instance = new ServiceInfoResolver();
      }
      return instance;
   }

   // Hands a locally built search response to the UPnP router as if it had arrived from the device's address
   private void sendUpnpResponse(final OnlineResolvedServiceInfoItem item){
      // If the UPnP service is not bound yet, this waits one second once and then reads it again;
      // it does not loop.
      if(WAApplication.sInstance.upnpService==null){
         try{
            Thread.sleep(1000);
         }catch(InterruptedException ex){
            ex.printStackTrace();
         }
      }
      AndroidUpnpService service = WAApplication.sInstance.upnpService;
      if(service == null){
         Logger.error("UPnP", "OnlineServiceInfoProcess WAApplication.me.upnpservice is Null return" + item.ServiceType);
         return;
      }
      UpnpService realService = service.get();
      if(realService == null) {
         Logger.error("UPnP", "OnlineServiceInfoProcess WAApplication.me.upnpservice.getUpnpService() is Null return");
         return;
      }
      Router router = realService.getRouter();
      if(router == null){
         Logger.error("UPnP", "OnlineServiceInfoProcess upnpService.getRouter() is Null return");
         return;
      }
      // getBytes uses the platform default charset to encode the response text.
      byte[] DataPacket = buildSearchResponse(item).getBytes();
      DatagramPacket datagramPacket = new DatagramPacket(DataPacket, DataPacket.length);
      // DatagramProcessorImpl parses the bytes into an incoming message whose sender is the given
      // address. router.received then dispatches that message to the stack.
      DatagramProcessor datagramProcessor = new DatagramProcessorImpl();
      try{
         // For an IP literal getByName does no lookup. A host name that cannot be resolved lands
         // in the catch, and nothing is dispatched.
         router.received(datagramProcessor.read(InetAddress.getByName(item.nsdTxtRecordItem.apc_ip), datagramPacket));
      }catch(UnknownHostException exc){
         Logger.error("UPnP", "OnlineServiceInfoProcess sendRequest Exception: " + exc.getLocalizedMessage());
         exc.printStackTrace();
      }
   }

   /**
    * Copies each known key of the source JSON into an AWS_SourceInfoItem with getString. Absent
    * keys leave their field at its default. On a JSONException the item is still returned, keeping
    * the fields set before the error.
    */
   private AWS_SourceInfoItem parseAwsSourceInfo(String data){
      AWS_SourceInfoItem item = new AWS_SourceInfoItem();
      try{
         JSONObject jsonObject = new JSONObject(data);
         if(jsonObject.has("date")){
            item.date=jsonObject.getString("date");
         }
         if(jsonObject.has("firmware")){
            item.firmware=jsonObject.getString("firmware");
         }
         if(jsonObject.has("hardware")){
            item.hardware=jsonObject.getString("hardware");
         }
         if(jsonObject.has("build_type")){
            item.build_type=jsonObject.getString("build_type");
         }
         if(jsonObject.has("project_name")){
            item.project_name=jsonObject.getString("project_name");
         }
         if(jsonObject.has("uuid")){
            item.uuid=jsonObject.getString("uuid");
         }
         if(jsonObject.has("essid")){
            item.essid=jsonObject.getString("essid");
         }
         if(jsonObject.has("apcli0")){
            item.apcli0=jsonObject.getString("apcli0");
         }
         if(jsonObject.has("eth2")){
            item.eth2=jsonObject.getString("eth2");
         }
         if(jsonObject.has("temp_uuid")){
            item.temp_uuid=jsonObject.getString("temp_uuid");
         }
         if(jsonObject.has("a01controller_crash")){
            item.a01controller_crash=jsonObject.getString("a01controller_crash");
         }
         if(jsonObject.has("asr_tts_crash")){
            item.asr_tts_crash=jsonObject.getString("asr_tts_crash");
         }
         if(jsonObject.has("power_ticks")){
            item.power_ticks=jsonObject.getString("power_ticks");
         }
         if(jsonObject.has("listen_port")){
            item.listen_port=jsonObject.getString("listen_port");
         }
      }catch(JSONException ex){
         ex.printStackTrace();
      }
      return item;
   }

   /**
    * Builds a fresh item from item's fields, with apc_ip taken from host. bind_port is item.port
    * when mediaServer is "1" and the fixed "59152" otherwise, and buildSearchResponse puts it into
    * the LOCATION URL. ServiceType and the other nsdTxtRecordItem values are not copied.
    */
   public OnlineResolvedServiceInfoItem copyResolvedItem(OnlineResolvedServiceInfoItem item){
      OnlineResolvedServiceInfoItem subItem = new OnlineResolvedServiceInfoItem();
      subItem.host = item.host;
      subItem.nsdTxtRecordItem.apc_ip=item.host;
      if (TextUtils.equals(item.mediaServer, "1")) {
         // For example, a port of 8200 gives a bind_port of "8200".
         subItem.nsdTxtRecordItem.bind_port =""+item.port;
      } else {
         subItem.nsdTxtRecordItem.bind_port="59152";
      }
      subItem.ServiceName = item.ServiceName;
      subItem.uuid = item.uuid;
      subItem.security = item.security;
      subItem.source =item.source;
      subItem.bootid = item.bootid;
      subItem.location = item.location;
      subItem.mediaServer =item.mediaServer;
      subItem.port = item.port;
      subItem.usn = item.usn;
      subItem.st = item.st;
      return subItem;
   }

   /**
    * Parses a lookup reply with the keys _index, _type, _id, _version, found and _source, and
    * returns an AWSResolvedInfoItem as the base item type. On bad JSON it returns whatever was
    * filled before the error.
    */
   public OnlineResolvedServiceInfoItem parseAwsResolvedInfo(String data){
      lock.lock();
      AWSResolvedInfoItem item= new AWSResolvedInfoItem();
      try{
         JSONObject jsonObject = new JSONObject(data);
         if(jsonObject.has("_index")){
            item._index = jsonObject.getString("_index");
         }
         if(jsonObject.has("_type")){
            item._type = jsonObject.getString("_type");
         }
         if(jsonObject.has("_id")){
            item._id = jsonObject.getString("_id");
         }
         if(jsonObject.has("_version")){
            item._version = jsonObject.getString("_version");
         }
         // found starts false, so a reply without the key is treated as not found and _source is
         // ignored.
         boolean found = false;
         if(jsonObject.has("found")){
            found = jsonObject.getBoolean("found");
            item.found =found;
         }
         if(found && jsonObject.has("_source")){
            // getString returns the nested object as JSON text, which parseAwsSourceInfo parses
            // again.
            String sourceInfoString = jsonObject.getString("_source");
            AWS_SourceInfoItem sourceItem = parseAwsSourceInfo(sourceInfoString);
            item.sourceInfoItem = sourceItem;
            // apcli0 and listen_port become apc_ip and bind_port, the two values
            // buildSearchResponse needs for LOCATION.
            item.nsdTxtRecordItem.apc_ip=sourceItem.apcli0;
            item.nsdTxtRecordItem.bind_port=sourceItem.listen_port;
         }
      }catch(JSONException ex){
         ex.printStackTrace();
      }finally{
         lock.unlock();
      }
      return item;
   }

   /**
    * Fills an item from a resolved NsdServiceInfo. The host address and port go into both
    * host/port and apc_ip/bind_port. The txt values come from the toString text, and manufacturer,
    * deviceid and model come from the attribute map.
    */
   public OnlineResolvedServiceInfoItem resolveNsdService(NsdServiceInfo serviceInfo){
      lock.lock();
      OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem();
      try{
         item.nsdTxtRecordItem.apc_ip = serviceInfo.getHost().getHostAddress();
         item.nsdTxtRecordItem.bind_port = String.valueOf(serviceInfo.getPort());
         item.ServiceName = serviceInfo.getServiceName();
         item.host = serviceInfo.getHost().getHostAddress();
         item.port = serviceInfo.getPort();
         String nsdStr = serviceInfo.toString();
         // Txt values are cut from NsdServiceInfo.toString() at fixed widths: bootid takes 36
         // characters, uuid 41, and security the rest of the string. A bootid or uuid cut that
         // would pass the end of the string stops at the end.
         if(nsdStr.indexOf("txtRecord")>0){
            int beginWithIndex = nsdStr.indexOf("bootid=");
            if(beginWithIndex>=0){
               int param = beginWithIndex + 7;
               item.bootid = nsdStr.substring(param, Math.min(param + 36, nsdStr.length()));
            }
            int macIndex = nsdStr.indexOf("MAC=");
            if(macIndex>=0){
               int param = macIndex+4;
               // The MAC is cut out but not stored
               nsdStr.substring(param, param + 17);
            }
            int uuidIndex = nsdStr.indexOf("uuid=");
            if(uuidIndex>=0){
               int param = uuidIndex + 5;
               item.uuid = nsdStr.substring(param, Math.min(param + 41, nsdStr.length()));
            }
            int securityIndex = nsdStr.indexOf("security=");
            if(securityIndex>=0){
               int param = securityIndex+9;
               item.security = nsdStr.substring(param);
            }
         }
         // Attribute bytes are decoded with new String, which uses the platform default charset.
         Map<String, byte[]> attributes = serviceInfo.getAttributes();
         if (attributes != null) {
            if (attributes.containsKey("manufacturer")) {
               item.nsdTxtRecordItem.manufacturer = new String(attributes.get("manufacturer"));
            }
            if (attributes.containsKey("deviceid")) {
               item.nsdTxtRecordItem.deviceid = new String(attributes.get("deviceid"));
            }
            if (attributes.containsKey("model")) {
               item.nsdTxtRecordItem.model = new String(attributes.get("model"));
            }
         }
         // source and ServiceType are set last, so an exception anywhere above leaves both unset.
         item.source = "mDNS";
         item.ServiceType = serviceInfo.getServiceType();
      }catch(Exception e){
      }
      lock.unlock();
      return item;
   }

   /**
    * Copies ip, port, name and hostName from a DeviceInfo2. For null input it returns an empty
    * LPPlexDevice, not null.
    */
   public LPPlexDevice plexToDevice(DeviceInfo2 deviceInfo2){
      lock.lock();
      LPPlexDevice plexDevice = new LPPlexDevice();
      try{
         if(deviceInfo2 != null){
            plexDevice.ip=deviceInfo2.getIp();
            plexDevice.port=deviceInfo2.getPort();
            plexDevice.name=deviceInfo2.getName();
            plexDevice.hostName=deviceInfo2.getHostName();
         }
      }catch(Exception e){

      }finally {
         lock.unlock();
      }
      return plexDevice;
   }

   /**
    * Builds the same LPPlexDevice from an NsdServiceInfo, with the host address in both ip and
    * hostName. A null host throws on the first assignment, and the swallowed exception leaves the
    * device empty.
    */
   public LPPlexDevice nsdToPlexDevice(NsdServiceInfo serviceInfo){
      lock.lock();
      LPPlexDevice plexDevice= new LPPlexDevice();
      try{
         if(serviceInfo != null){
            plexDevice.ip=serviceInfo.getHost().getHostAddress();
            plexDevice.port=serviceInfo.getPort();
            plexDevice.name=serviceInfo.getServiceName();
            plexDevice.hostName=serviceInfo.getHost().getHostAddress();
         }
      }catch (Exception e) {
      } finally {
         lock.unlock();
      }
      return plexDevice;
   }

   /**
    * Returns null for null input, unlike the two methods above. It fills the same fields as
    * resolveNsdService, but takes uuid, security and bootid directly from DeviceInfo2 and does not
    * cut them out of text.
    */
   public OnlineResolvedServiceInfoItem plexToResolvedItem(DeviceInfo2 deviceInfo2){
      if(deviceInfo2 == null)return null;
      OnlineResolvedServiceInfoItem serviceInfoItem = new OnlineResolvedServiceInfoItem();
      serviceInfoItem.host=deviceInfo2.getIp();
      serviceInfoItem.nsdTxtRecordItem.apc_ip=deviceInfo2.getIp();
      serviceInfoItem.nsdTxtRecordItem.bind_port= String.valueOf(deviceInfo2.getPort());
      serviceInfoItem.ServiceName=deviceInfo2.getName();
      serviceInfoItem.uuid=deviceInfo2.getUuid();
      serviceInfoItem.security=deviceInfo2.getSecurity();
      serviceInfoItem.bootid = deviceInfo2.getBootId();
      serviceInfoItem.source = "mDNS";
      return serviceInfoItem;
   }

   /**
    * Starts a new thread on each call, so the possible one-second wait and the routing stay off
    * the caller's thread. synchronized covers only starting the thread.
    */
   public synchronized void sendAsync(OnlineResolvedServiceInfoItem item){
      new Thread(()->sendUpnpResponse(item)).start();
   }
}
