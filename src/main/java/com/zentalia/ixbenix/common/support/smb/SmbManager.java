/*
 * Scans, lists and reads SMB resources through static methods, with no state beyond the running
 * scan's pool. startScan spreads one TCP probe per address from scanAddresses over 32 threads and
 * posts each growing list of answering hosts to the main thread; stopScan or the next startScan
 * cancels it. listFolders logs in, opens the srvsvc pipe on IPC$, sends the bind and then the
 * share-enum request built by ShareEnum, joins the reply fragments in readAll and hands the stub
 * to ShareEnum.parse. listDirectory and listPlaylistEntries work on a DiskShare that the caller
 * opened and still owns, since neither closes it.
 */
package com.zentalia.ixbenix.common.support.smb;

import android.os.Handler;
import android.os.Looper;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ImpersonationLevel;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.share.NamedPipe;
import com.hierynomus.smbj.share.PipeShare;
import com.zentalia.ixbenix.common.support.smb.model.SMBHostEntity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * SMB on smbj: finds the hosts of the local network that answer on the SMB port, lists a host's
 * shared folders (the server service's share list over the IPC$ pipe), and reads folders and
 * playlist files of an open share.
 */
public final class SmbManager {

    /** The SMB port; a setting so a test can point the app at its own server. */
    public static int port = 445;
    /** How long the scan waits for each address, in ms. */
    public static int probeTimeoutMs = 400;

    /**
     * The pool of the scan running now, or null. startScan and stopScan change it under the class
     * lock, and posted results compare against it to tell whether their scan is still current.
     */
    private static ExecutorService scanner;

    private SmbManager() {
    }

    /**
     * Probes every address of the phone's IPv4 networks (a /24 each) on the SMB port and reports
     * the growing list of hosts that answer. A new scan ends the one before.
     */
    public static synchronized void startScan(SmbHostCallback callback) {
        // Ends any earlier scan first, so only one pool probes at a time; the class lock is
        // reentrant, so calling the synchronized stopScan from here is allowed.
        stopScan();
        Handler main = new Handler(Looper.getMainLooper());
        // Up to 32 probes wait on their timeouts at once; with probeTimeoutMs 400, a silent /24 of
        // 253 addresses takes about 8 rounds, some 3.2 s.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        scanner = pool;
        // Workers add hosts in the order they answer, not in address order, so the list is
        // synchronized across the threads.
        List<SMBHostEntity> found = Collections.synchronizedList(new ArrayList<>());
        for (String address : scanAddresses()) {
            pool.execute(() -> {
                // A worker already interrupted by stopScan's shutdownNow skips its probe.
                if (Thread.currentThread().isInterrupted() || !answers(address)) {
                    return;
                }
                found.add(new SMBHostEntity(address));
                // A copy is posted so that the callback gets a list no worker changes afterwards;
                // each answering host causes one post carrying everything found so far.
                List<SMBHostEntity> snapshot = new ArrayList<>(found);
                main.post(() -> {
                    // Results of a scan that was stopped or replaced are dropped here on the main
                    // thread, because scanner then no longer holds this pool.
                    if (scanner == pool && callback != null) {
                        callback.onHostsLoaded(snapshot);
                    }
                });
            });
        }
        // Takes no more tasks but lets the queued probes run; the pool's threads end after the
        // last probe.
        pool.shutdown();
    }

    public static synchronized void stopScan() {
        if (scanner != null) {
            // Interrupts running probes and removes the queued ones from the pool.
            scanner.shutdownNow();
            scanner = null;
        }
    }

    static List<String> scanAddresses() {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress ip : Collections.list(nif.getInetAddresses())) {
                    if (!(ip instanceof Inet4Address) || !ip.isSiteLocalAddress()) {
                        continue;
                    }
                    byte[] b = ip.getAddress();
                    // & 0xff turns Java's signed bytes back into 0 to 255, so 192 is written as
                    // 192 and not -64.
                    String prefix = (b[0] & 0xff) + "." + (b[1] & 0xff) + "." + (b[2] & 0xff) + ".";
                    // Hosts 1 to 254 leave out the .0 and .255 addresses of the /24, and the
                    // phone's own address is skipped.
                    for (int i = 1; i < 255; i++) {
                        if (i != (b[3] & 0xff)) {
                            addresses.add(prefix + i);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // no network: nothing to scan
        }
        // Empty when the interfaces can't be listed; a failure partway keeps the addresses
        // gathered before it.
        return addresses;
    }

    /**
     * True only when a TCP connection to the current port opens within probeTimeoutMs. Any
     * IOException, such as a refusal or a timeout, counts as no answer, and the socket is closed
     * either way.
     */
    private static boolean answers(String address) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), probeTimeoutMs);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The host's shared disk folders, without the hidden ($) and special ones. */
    public static List<String> listFolders(SMBHostEntity host) throws IOException {
        // Client and connection both close when the method ends, so the session and pipe below
        // live only for this one listing.
        try (SMBClient client = new SMBClient(); Connection connection = client.connect(host.name, port)) {
            // A null user name or password is taken as empty.
            String user = host.userName == null ? "" : host.userName;
            char[] password = (host.password == null ? "" : host.password).toCharArray();
            // Without a user name the host is asked as its guest; smbj can't set up an anonymous
            // session on SMB 3.
            Session session = connection.authenticate(user.isEmpty() ? AuthenticationContext.guest()
                    : new AuthenticationContext(user, password, ""));
            // The srvsvc pipe on IPC$ carries the RPC calls; pipe and share close before the
            // connection does.
            try (PipeShare ipc = (PipeShare) session.connectShare("IPC$");
                 NamedPipe pipe = ipc.open("srvsvc", SMB2ImpersonationLevel.Impersonation,
                         EnumSet.of(AccessMask.MAXIMUM_ALLOWED), null, SMB2ShareAccess.ALL,
                         SMB2CreateDisposition.FILE_OPEN, null)) {
                // Binds the pipe before any request; byte 2 of a reply holds its packet type, 12
                // for a bind acknowledgement.
                byte[] ack = pipe.transact(ShareEnum.bind());
                if (ack.length < 3 || ack[2] != ShareEnum.BIND_ACK) {
                    throw new IOException("share list refused");
                }
                // The first fragment comes back with the transact; readAll reads any further ones
                // from the pipe.
                byte[] reply = readAll(pipe, pipe.transact(ShareEnum.request(host.name)));
                return ShareEnum.parse(reply);
            }
        }
    }

    /** Collects a reply that comes in several fragments into one stub. */
    private static byte[] readAll(NamedPipe pipe, byte[] first) throws IOException {
        ByteArrayOutputStream stub = new ByteArrayOutputStream();
        byte[] fragment = first;
        while (true) {
            // Each fragment needs the 24-byte response header and packet type 2, so an empty or
            // short read ends here with an IOException.
            if (fragment.length < 24 || fragment[2] != ShareEnum.RESPONSE) {
                throw new IOException("share list failed");
            }
            // Bytes 8 and 9 give the fragment's length, header included, as an unsigned
            // little-endian short.
            int length = ByteBuffer.wrap(fragment, 8, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
            // Copies only the stub after the header, clipped to the bytes actually read; e.g. a
            // 1000-byte fragment adds bytes 24 to 999, 976 in all.
            stub.write(fragment, 24, Math.min(length, fragment.length) - 24);
            // Flag bit 0x02 marks the last fragment; until it is seen, the next fragment is read
            // from the pipe.
            if ((fragment[3] & 0x02) != 0) {
                return stub.toByteArray();
            }
            byte[] buffer = new byte[8192];
            int read = pipe.read(buffer);
            fragment = java.util.Arrays.copyOf(buffer, Math.max(read, 0));
        }
    }

    /** The entries of a folder of the share ("" is its root), without "." and "..". */
    public static List<FileIdBothDirectoryInformation> listDirectory(DiskShare share, String path) {
        List<FileIdBothDirectoryInformation> entries = new ArrayList<>();
        // The listing includes the . and .. entries, which are dropped below; a null path reads as
        // the root.
        for (FileIdBothDirectoryInformation info : share.list(path == null ? "" : path)) {
            String name = info.getFileName();
            if (!".".equals(name) && !"..".equals(name)) {
                entries.add(info);
            }
        }
        return entries;
    }

    /**
     * The entries of a playlist file of the share (.m3u lines that aren't comments, .pls FileN
     * values), as written in the file.
     */
    public static List<String> listPlaylistEntries(DiskShare share, String smbUrl, String path) throws IOException {
        List<String> entries = new ArrayList<>();
        // The format follows the .pls ending, in any case, of smbUrl when it is given and
        // otherwise of path; any other name is read as .m3u.
        boolean pls = (smbUrl != null ? smbUrl : path).toLowerCase().endsWith(".pls");
        // Opened for reading only and closed together with the reader; lines are decoded as UTF-8.
        try (File file = share.openFile(path, EnumSet.of(AccessMask.GENERIC_READ), null,
                SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
             BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Strips byte-order marks and surrounding spaces, so a file saved with a mark
                // doesn't give a first entry that starts with it.
                line = line.replace("\uFEFF", "").trim();
                if (pls) {
                    int eq = line.indexOf('=');
                    // Keys starting with File in any case count: File1=song.mp3 gives song.mp3,
                    // while NumberOfFiles=2 and [playlist] are skipped.
                    if (eq > 0 && line.regionMatches(true, 0, "File", 0, 4)) {
                        entries.add(line.substring(eq + 1).trim());
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    entries.add(line);
                }
            }
        }
        return entries;
    }

    /** The server service's NetrShareEnum (level 1) over DCE/RPC, little-endian NDR. */
    static final class ShareEnum {
        /**
         * Packet types as read at byte 2 of a reply.
         */
        static final byte BIND_ACK = 12;
        static final byte RESPONSE = 2;
        /**
         * The operation number that request puts in its header.
         */
        private static final int OPNUM_SHARE_ENUM = 15;

        private ShareEnum() {
        }

        /**
         * Writes the 16-byte common header: version 5.0, the packet type, flags 0x03 for a single
         * first-and-last fragment, little-endian data representation, the total length, no
         * authentication and call id 1. The caller then writes bodyLength bytes.
         */
        private static ByteBuffer pdu(int type, int bodyLength) {
            ByteBuffer b = ByteBuffer.allocate(16 + bodyLength).order(ByteOrder.LITTLE_ENDIAN);
            b.put((byte) 5).put((byte) 0).put((byte) type).put((byte) 0x03);
            b.putInt(0x10);
            b.putShort((short) (16 + bodyLength)).putShort((short) 0).putInt(1);
            return b;
        }

        private static void putUuid(ByteBuffer b, String uuid, int major, int minor) {
            String hex = uuid.replace("-", "");
            // Long.parseLong is needed because 8 hex digits can exceed int's range, as ffffffff
            // does.
            b.putInt((int) Long.parseLong(hex.substring(0, 8), 16));
            b.putShort((short) Integer.parseInt(hex.substring(8, 12), 16));
            b.putShort((short) Integer.parseInt(hex.substring(12, 16), 16));
            for (int i = 16; i < 32; i += 2) {
                b.put((byte) Integer.parseInt(hex.substring(i, i + 2), 16));
            }
            b.putShort((short) major).putShort((short) minor);
        }

        /**
         * A bind of 16 + 56 = 72 bytes: fragment sizes of 4280 both ways, a new association group,
         * and one context (id 0) naming the interface and then one transfer syntax.
         */
        static byte[] bind() {
            ByteBuffer b = pdu(11, 56);
            b.putShort((short) 4280).putShort((short) 4280).putInt(0);
            b.put((byte) 1).put((byte) 0).putShort((short) 0);
            b.putShort((short) 0).put((byte) 1).put((byte) 0);
            putUuid(b, "4b324fc8-1670-01d3-1278-5a47bf6ee188", 3, 0);
            putUuid(b, "8a885d04-1ceb-11c9-9fe8-08002b104860", 2, 0);
            return b.array();
        }

        static byte[] request(String server) {
            String name = "\\\\" + server + "\0";
            int chars = name.length();
            int stringBytes = 12 + chars * 2;
            int padded = (stringBytes + 3) & ~3;
            int stub = 4 + padded + 20 + 4 + 8;
            ByteBuffer b = pdu(0, 8 + stub);
            // The stub length doubles as the allocation hint, followed by context id 0 and the
            // opnum.
            b.putInt(stub).putShort((short) 0).putShort((short) OPNUM_SHARE_ENUM);
            // Name pointer referent, then max count, offset 0 and actual count, all in characters,
            // counting the closing NUL.
            b.putInt(0x00020000).putInt(chars).putInt(0).putInt(chars);
            for (char c : name.toCharArray()) {
                b.putChar(c);
            }
            // Pads the string to a 4-byte boundary so that the next field is aligned.
            for (int i = stringBytes; i < padded; i++) {
                b.put((byte) 0);
            }
            // Level 1 twice (the level and the union switch), then a non-null container pointer
            // with 0 entries and no array, and a preferred length with all bits set.
            b.putInt(1).putInt(1).putInt(0x00020004).putInt(0).putInt(0);
            b.putInt(0xFFFFFFFF);
            // Resume handle pointer and value 0, to start from the first share.
            b.putInt(0x00020008).putInt(0);
            return b.array();
        }

        /**
         * Reads, in order: level, switch, container pointer, entry count, array pointer, the
         * array's max count, one record per entry (name pointer, type, remark pointer), then the
         * strings. A null pointer or a zero count gives an empty list; a truncated stub or a
         * negative count becomes an IOException.
         */
        static List<String> parse(byte[] stub) throws IOException {
            ByteBuffer b = ByteBuffer.wrap(stub).order(ByteOrder.LITTLE_ENDIAN);
            List<String> shares = new ArrayList<>();
            try {
                b.getInt();
                b.getInt();
                if (b.getInt() == 0) {
                    return shares;
                }
                int count = b.getInt();
                if (b.getInt() == 0 || count == 0) {
                    return shares;
                }
                b.getInt();
                int[] namePtr = new int[count];
                int[] type = new int[count];
                int[] remarkPtr = new int[count];
                for (int i = 0; i < count; i++) {
                    namePtr[i] = b.getInt();
                    type[i] = b.getInt();
                    remarkPtr[i] = b.getInt();
                }
                for (int i = 0; i < count; i++) {
                    // Strings follow in record order, name before remark, only for non-null
                    // pointers; the remark is read just to move past it.
                    String name = namePtr[i] == 0 ? null : readString(b);
                    if (remarkPtr[i] != 0) {
                        readString(b);
                    }
                    // Only types whose low 28 bits are 0 and whose top bit is clear count as disk
                    // shares; names ending in $ are dropped.
                    boolean disk = (type[i] & 0x0FFFFFFF) == 0 && (type[i] & 0x80000000) == 0;
                    if (name != null && disk && !name.endsWith("$")) {
                        shares.add(name);
                    }
                }
            } catch (RuntimeException e) {
                throw new IOException("bad share list", e);
            }
            return shares;
        }

        private static String readString(ByteBuffer b) {
            // Aligns to 4 bytes, skips max count and offset, reads actual-count UTF-16 chars and
            // cuts at the first NUL, so 6 chars Music\0 give Music.
            b.position((b.position() + 3) & ~3);
            b.getInt();
            b.getInt();
            int actual = b.getInt();
            char[] chars = new char[actual];
            for (int i = 0; i < actual; i++) {
                chars[i] = b.getChar();
            }
            String s = new String(chars);
            int nul = s.indexOf('\0');
            return nul >= 0 ? s.substring(0, nul) : s;
        }
    }
}
