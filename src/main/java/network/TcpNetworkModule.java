/*
 * Opens and closes a plain TCP socket for an MQTT client that uses it through Paho's NetworkModule
 * interface. The constructor only stores the socket factory, host and port, and setConnectTimeout
 * stores a timeout in seconds. start creates the socket from the factory and connects it,
 * converting the timeout to milliseconds. The stream getters and stop all work on that one socket
 * field, so start must run before either getter.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public class TcpNetworkModule implements NetworkModule {
   static Class ownerClass;
   private static final String className;
   private static final Logger logger;
   private SocketFactory socketFactory;
   private String host;
   private int port;
   protected Socket socket;
   private int connectTimeout;

   /**
    * The logger is static, so this resource name applies to every instance of the class, not just
    * this one.
    */
   public TcpNetworkModule(SocketFactory socketFactory, String host, int port, String resourceContext) {
      logger.setResourceName(resourceContext);
      this.socketFactory = socketFactory;
      this.host = host;
      this.port = port;
   }

   @Override
   public String getServerURI() {
      String uri = "tcp://";
      uri = uri + this.host + ":" + this.port;
      return uri;
   }

   @Override
   public OutputStream getOutputStream() throws IOException {
      // socket stays null until start has run, so calling this first throws NullPointerException.
      return this.socket.getOutputStream();
   }

   /**
    * The value is in seconds. It stays 0 unless this is called, and Socket.connect treats a 0
    * timeout as waiting without limit.
    */
   public void setConnectTimeout(int timeout) {
      this.connectTimeout = timeout;
   }

   @Override
   public InputStream getInputStream() throws IOException {
      return this.socket.getInputStream();
   }

   @Override
   public void start() throws IOException, MqttException {
      try {
         // The logged timeout is already in milliseconds, matching what connect receives.
         logger.fine(className, "start", "252", new Object[]{this.host, new Integer(this.port), new Long((long)(this.connectTimeout * 1000))});
         InetSocketAddress address = new InetSocketAddress(this.host, this.port);
         this.socket = this.socketFactory.createSocket();
         // For example, a timeout of 30 becomes 30000 ms. A timeout raises SocketTimeoutException,
         // which is not a ConnectException, so it passes out unwrapped as an IOException.
         this.socket.connect(address, this.connectTimeout * 1000);
      } catch (ConnectException e) {
         logger.severe(className, "start", "250", (Object[])null, e);
         // Only a refused or failed connect is wrapped, as an MqttException with reason code
         // 32103.
         throw new MqttException(32103, e);
      }
   }

   @Override
   public void stop() throws IOException {
      // The null check lets stop run before start. Closing an already closed Socket does nothing.
      if (this.socket != null) {
         this.socket.close();
      }

   }

   static {
      // ownerClass starts as null when the class loads, so this assigns TcpNetworkModule.class,
      // and className becomes its fully qualified name.
      Class owner = ownerClass;
      if (owner == null) {
         owner = ownerClass = TcpNetworkModule.class;
      }

      className = owner.getName();
      // The logger uses Paho's message catalog bundle, keyed by this class name.
      logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);
   }
}
