/*
 * Holds what is known of one SMB2 server. Its name and port are set from the start, and its GUID,
 * dialect, capability bits and global capability set are added once through initialize. Until then
 * those four getters return null or zero. matches compares only those four values, so two objects
 * with different names or ports can still match.
 */
package smb.server;

import com.hierynomus.mssmb2.SMB2Dialect;
import com.hierynomus.mssmb2.SMB2GlobalCapability;

import java.util.Set;
import java.util.UUID;

public class ServerObject
{
  private UUID guid;
  private SMB2Dialect dialect;
  private int capabilities;
  private Set<SMB2GlobalCapability> globalCapabilities;
  private String name;
  private int port;
  private boolean initialized;
  
  public ServerObject(String serverName, int port)
  {
    this.name = serverName;
    this.port = port;
    initialized = false;
  }
  
  public Set<SMB2GlobalCapability> getGlobalCapabilities()
  {
    return globalCapabilities;
  }
  
  public SMB2Dialect getDialect()
  {
    return dialect;
  }
  
  public int getPort()
  {
    return port;
  }
  
  public int getCapabilities()
  {
    return capabilities;
  }
  
  public UUID getGuid()
  {
    return guid;
  }
  
  public String getName()
  {
    return name;
  }
  
  public void initialize(UUID guid, SMB2Dialect dialect, int capabilities, Set<SMB2GlobalCapability> globalCapabilities)
  {
    if (initialized)
    {
      // A second call throws and keeps the first values, because the flag is checked before any
      // field is written.
      throw new IllegalStateException(String.format("Server object '%s' already initialized", new Object[] { name }));
    }
    initialized = true;
    this.guid = guid;
    this.dialect = dialect;
    this.capabilities = capabilities;
    this.globalCapabilities = globalCapabilities;
  }
  
  public boolean matches(ServerObject other)
  {
    // Methods are called on the other object's values, so it must be initialized; a null GUID,
    // dialect or set there throws NullPointerException.
    boolean guidEqual = other.getGuid().equals(guid);
    boolean dialectEqual = other.getDialect().equals(dialect);
    boolean capabilitiesEqual = other.getCapabilities() == capabilities;
    boolean globalCapabilitiesEqual = other.getGlobalCapabilities().equals(globalCapabilities);
    
    return (guidEqual) && (dialectEqual) && (capabilitiesEqual) && (globalCapabilitiesEqual);
  }
}
