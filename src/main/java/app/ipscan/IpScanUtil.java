/*
 * Static helpers for an IP scan feature: turning dotted IPv4 strings into ints and comparing their
 * first three octets, probing hosts with InetAddress.isReachable, matching device names against
 * fixed prefixes, and keeping small text files in an ipscan folder of the app cache. createFile,
 * deleteCacheFile and writeToCache share one ReentrantLock. The last two may reach createFile
 * through getCacheFile while already holding it, which reentrancy allows.
 */
package app.ipscan;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ipscan.entity.IPScanEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import ui.wps.NumberUtils;

public class IpScanUtil {
    /**
     * Computed when the class loads, so WAApplication.sInstance must be set before this class is
     * first used.
     */
    public static final String cacheDir = WAApplication.sInstance.getCacheDir().getAbsolutePath()+File.separator+"ipscan";
    private static ReentrantLock fileLock = new ReentrantLock();

    // make sure the cache directory exists
    static {
        File dir = new File(cacheDir);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Returns 0 unless there are exactly four dot-separated parts. A non-numeric part makes
     * parseInt throw NumberFormatException, and each part keeps only its low 8 bits after the byte
     * cast.
     */
    public static int ipToInt(String ipInStr) {
        String[] ip = ipInStr.split("\\.");

        if (ip.length != 4) {
            return 0;
        }

        byte[] ipInByte = new byte[ip.length];

        for(int i = 0; i < ipInByte.length; ++i) {
            ipInByte[i] = (byte)Integer.parseInt(ip[i]);
        }

        return bytesToInt(ipInByte);
    }

    private static int bytesToInt(byte[] b) {
        int result = b[0] & 255 | b[1] << 8 & '\uff00' | b[2] << 16 & 16711680 | b[3] << 24 & -16777216;
        return result;
    }

    public static boolean isHostAlive(String host, int timeout) {
        return isReachable2(host);
    }

    public static File createFile(String fileName) {
        fileLock.lock();
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        fileLock.unlock();
        return file;
    }

    public static File getCacheFile(String fileName){
        if(fileName == null){
            return null;
        }
        String cacheName = cacheDir+ File.separator+fileName;
        File cacheFile = new File(cacheName);
        if(!cacheFile.exists()){
            cacheFile = createFile(cacheName);
        }
        return cacheFile;
    }

    public static boolean isSameIp(String ip1, String ip2) {
        int hex11 = ipToInt(ip1);
        int hex22 = ipToInt(ip2);
        long numHex11 = NumberUtils.intToLong(hex11);
        long numHex22 = NumberUtils.intToLong(hex22);
        int hex1 = (int)(numHex11 & 0xffffffL);
        int hex2 = (int)(numHex22 & 0xffffffL);
       return hex1 == hex2;
    }

    public static boolean isBlockedProject(String devName){
        if(TextUtils.isEmpty(devName)){
            return false;
        }
        if(devName.startsWith("HMDX") || devName.startsWith("bk")
        || devName.startsWith("HX-P590") || devName.startsWith("HX-P790")
        || devName.startsWith("HX-W200")
        ) {
            return true;
        }
        return false;
    }

    public static boolean isReachable2(String host){
        boolean result = false;
        try {
            // An unresolvable host throws UnknownHostException, an IOException that is swallowed
            // here. It therefore reads as unreachable, the same as a timeout after 3000 ms.
            result = InetAddress.getByName(host).isReachable(3000);
        }catch (IOException e){
        }

        return result;
    }

    public static void deleteCacheFile(String fileName){
        fileLock.lock();
        File file = getCacheFile(fileName);
        if(file != null){
            // Removed now: an app's VM rarely exits, so deleteOnExit kept a stale cache for good.
            // getCacheFile creates it first if it is missing.
            file.delete();
        }
        fileLock.unlock();
    }

    public static void writeToCache(String content, String fileName){
        fileLock.lock();
        File cacheFile = getCacheFile(fileName);
        FileOutputStream fos = null;
        try {
            // Append is false, so each call replaces the whole file with content encoded in the
            // platform default charset.
            fos = new FileOutputStream(cacheFile, false);
            fos.write(content.getBytes());
            fos.flush();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        catch(AssertionError e){
            e.printStackTrace();
        }
        finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        fileLock.unlock();
    }

    public static ConcurrentHashMap<String, IPScanEntity> scanResults = new ConcurrentHashMap<>();
}
