/*
 * Maps server names to ServerObject instances, taking one lock around each lookup and each insert.
 * Adding an object whose name is already present replaces the old one, and an unknown name returns
 * null.
 */
package smb.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ServerRegistry
{
  private ReentrantLock lock = new ReentrantLock();
  private Map<String, ServerObject> servers = new HashMap<>();
  
  public ServerObject getServer(String serverName)
  {
    lock.lock();
    try
    {
      return servers.get(serverName);
    }
    finally
    {
      lock.unlock();
    }
  }
  
  public void addServer(ServerObject serverObject)
  {
    lock.lock();
    try
    {
      servers.put(serverObject.getName(), serverObject);
    }
    finally
    {
      lock.unlock();
    }
  }
}
