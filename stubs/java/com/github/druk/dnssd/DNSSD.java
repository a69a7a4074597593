// Stand-in for dnssd's com.github.druk.dnssd.DNSSD (andriydruk dnssd 0.9.x, served by no
// registry): browse, resolve and query over a small multicast DNS client of its own. Queries go
// from an ephemeral UDP port to the mDNS group 224.0.0.251:5353, so responders answer by unicast
// (RFC 6762 5.1); the system property "dnssd.target" ("host:port") sends them elsewhere, e.g. to
// a stand-in responder on loopback in tests. Callbacks come on the client's own thread.
package com.github.druk.dnssd;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class DNSSD {

    private static final String TAG = "DNSSD";
    public static final int TIMEOUT = -65568;
    public static final int NETWORK_ERROR = -65537;
    public static final int TYPE_A = 1;
    public static final int TYPE_PTR = 12;
    public static final int TYPE_TXT = 16;
    public static final int TYPE_SRV = 33;
    public static final int CLASS_IN = 1;
    /** kDNSServiceFlagsAdd: set on serviceFound, clear on serviceLost. */
    public static final int FLAG_ADD = 2;
    public static final String TARGET_PROPERTY = "dnssd.target";
    /** A resolve or query asks at 0, 1 and 2 s and gives up 3 s after the start. */
    static final long ANSWER_WINDOW_MS = 3000;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "dnssd");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Operation> operations = new CopyOnWriteArrayList<>();
    private DatagramSocket socket;

    protected DNSSD(Context context) {
    }

    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        return start(new Browse(regType, listener));
    }

    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) throws DNSSDException {
        return start(new Resolve(flags, ifIndex, serviceName, regType, domain, listener));
    }

    public DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) throws DNSSDException {
        return start(new Query(flags, ifIndex, fullName, rrtype, rrclass, listener));
    }

    /** Asks once more for a record that seems stale, so that a responder still holding it answers. */
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
        if (fullName == null) {
            return;
        }
        // This sends only one query for fullName and ignores flags, ifIndex, rrclass and rdata, so
        // nothing is removed from any cache; DNS-SD's DNSServiceReconfirmRecord has the daemon
        // check the given record and flush it if no responder confirms it.
        final String name = qualify(fullName);
        executor.execute(() -> {
            try {
                send(query(new String[]{name}, new int[]{rrtype}));
            } catch (IOException e) {
                Log.w(TAG, "reconfirm: " + e);
            }
        });
    }

    /*---------------- operations ----------------*/

    private DNSSDService start(Operation operation) throws DNSSDException {
        synchronized (this) {
            if (socket == null || socket.isClosed()) {
                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(500);
                } catch (IOException e) {
                    throw new DNSSDException(NETWORK_ERROR, "mDNS socket: " + e.getMessage());
                }
                final DatagramSocket own = socket;
                Thread receiver = new Thread(() -> receive(own), "dnssd-receive");
                receiver.setDaemon(true);
                receiver.start();
            }
        }
        operations.add(operation);
        executor.execute(operation::begin);
        return operation;
    }

    private void receive(DatagramSocket own) {
        byte[] buffer = new byte[9000];
        while (!own.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                own.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                break;
            }
            final List<Record> records;
            try {
                records = parse(Arrays.copyOf(packet.getData(), packet.getLength()));
            } catch (RuntimeException e) {
                Log.w(TAG, "bad mDNS packet: " + e);
                continue;
            }
            executor.execute(() -> {
                for (Operation operation : operations) {
                    for (Record record : records) {
                        if (!operation.stopped) {
                            operation.onRecord(record);
                        }
                    }
                }
            });
        }
    }

    private void send(byte[] message) throws IOException {
        DatagramSocket own;
        synchronized (this) {
            own = socket;
        }
        if (own == null || own.isClosed()) {
            return;
        }
        String target = System.getProperty(TARGET_PROPERTY, "224.0.0.251:5353");
        int colon = target.lastIndexOf(':');
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(target.substring(0, colon)),
                Integer.parseInt(target.substring(colon + 1)));
        own.send(new DatagramPacket(message, message.length, address));
    }

    private abstract class Operation implements DNSSDService {
        volatile boolean stopped;
        private ScheduledFuture<?> next;

        abstract void begin();

        abstract void onRecord(Record record);

        void ask(String[] names, int[] types) {
            try {
                send(query(names, types));
            } catch (IOException e) {
                fail(NETWORK_ERROR);
            }
        }

        void later(Runnable task, long delayMs) {
            if (!stopped) {
                next = executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            }
        }

        abstract void failed(int errorCode);

        void fail(int errorCode) {
            if (!stopped) {
                stop();
                failed(errorCode);
            }
        }

        @Override
        public void stop() {
            stopped = true;
            if (next != null) {
                next.cancel(false);
            }
            operations.remove(this);
            synchronized (DNSSD.this) {
                if (operations.isEmpty() && socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        }
    }

    /** Asks for the type's PTR records again and again (1, 2, 4 .. 60 s apart). */
    private final class Browse extends Operation {
        private final String type;
        private final BrowseListener listener;
        private final Map<String, Long> expiry = new HashMap<>();
        private long interval = 1000;

        Browse(String regType, BrowseListener listener) {
            this.type = qualify(regType.endsWith(".local.") || regType.endsWith(".local") ? regType : regType + ".local.");
            this.listener = listener;
        }

        @Override
        void begin() {
            tick();
        }

        private void tick() {
            long now = System.currentTimeMillis();
            for (Iterator<Map.Entry<String, Long>> it = expiry.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Long> entry = it.next();
                if (entry.getValue() < now) {
                    it.remove();
                    lost(entry.getKey());
                }
            }
            ask(new String[]{type}, new int[]{TYPE_PTR});
            later(this::tick, interval);
            interval = Math.min(interval * 2, 60000);
        }

        @Override
        void onRecord(Record record) {
            if (record.type != TYPE_PTR || !record.name.equalsIgnoreCase(type)) {
                return;
            }
            String instance = record.target();
            String key = instance.toLowerCase(Locale.ROOT);
            if (record.ttl == 0) {
                if (expiry.remove(key) != null) {
                    lost(instance);
                }
                return;
            }
            boolean isNew = !expiry.containsKey(key);
            expiry.put(key, System.currentTimeMillis() + record.ttl * 1000L);
            if (isNew) {
                String[] parts = split(instance);
                // The interface index is always reported as 0 here, while DNS-SD reports the index
                // of the interface the service was seen on.
                listener.serviceFound(this, FLAG_ADD, 0, parts[0], parts[1], parts[2]);
            }
        }

        private void lost(String instance) {
            String[] parts = split(instance);
            listener.serviceLost(this, 0, 0, parts[0], parts[1], parts[2]);
        }

        /** "Name._type._tcp.local." gives {"Name", "_type._tcp.", "local."}. */
        private String[] split(String instance) {
            String name = instance.length() > type.length() ? instance.substring(0, instance.length() - type.length() - 1) : instance;
            String domainPart = "local.";
            String regType = type.substring(0, type.length() - domainPart.length());
            return new String[]{name, regType, domainPart};
        }

        @Override
        void failed(int errorCode) {
            listener.operationFailed(this, errorCode);
        }
    }

    /** Asks for the instance's SRV and TXT records and reports once. */
    private final class Resolve extends Operation {
        private final int flags;
        private final int ifIndex;
        private final String fullName;
        private final ResolveListener listener;
        private String host;
        private int port;
        private Map<String, String> txt;
        private long started;

        Resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) {
            this.flags = flags;
            this.ifIndex = ifIndex;
            String type = regType.endsWith(".") ? regType : regType + ".";
            String dom = domain == null || domain.isEmpty() ? "local." : (domain.endsWith(".") ? domain : domain + ".");
            // serviceName is joined exactly as given, with no escaping of dots or backslashes,
            // whereas DNS-SD full names escape such characters in the instance label.
            this.fullName = serviceName + "." + type + dom;
            this.listener = listener;
        }

        @Override
        void begin() {
            started = System.currentTimeMillis();
            tick();
        }

        private void tick() {
            // This resolve reports at most once and then stops itself, or it fails with TIMEOUT
            // after 3 s; DNS-SD's DNSServiceResolve keeps running and can report again until it is
            // stopped.
            if (System.currentTimeMillis() - started >= ANSWER_WINDOW_MS) {
                if (host != null) {
                    done();
                } else {
                    fail(TIMEOUT);
                }
                return;
            }
            // One question a message: the simplest responders answer only the first.
            ask(new String[]{fullName}, new int[]{TYPE_SRV});
            ask(new String[]{fullName}, new int[]{TYPE_TXT});
            later(this::tick, 1000);
        }

        @Override
        void onRecord(Record record) {
            if (!record.name.equalsIgnoreCase(fullName)) {
                return;
            }
            if (record.type == TYPE_SRV && record.rdata.length >= 7) {
                port = ((record.rdata[4] & 0xff) << 8) | (record.rdata[5] & 0xff);
                host = record.srvTarget();
            } else if (record.type == TYPE_TXT) {
                txt = record.txt();
            }
            if (host != null && txt != null) {
                done();
            }
        }

        private void done() {
            stop();
            listener.serviceResolved(this, flags, ifIndex, fullName, host, port, txt != null ? txt : new HashMap<>());
        }

        @Override
        void failed(int errorCode) {
            listener.operationFailed(this, errorCode);
        }
    }

    /**
     * Asks for one record type of a name; a name without a domain is asked under "local.". Each
     * distinct answer is reported; it gives up 3 s after the start, failing if nothing came.
     */
    private final class Query extends Operation {
        private final int flags;
        private final int ifIndex;
        private final String askedName;
        private final String name;
        private final int rrtype;
        private final QueryListener listener;
        private final List<byte[]> answered = new ArrayList<>();
        private long started;

        Query(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) {
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.askedName = fullName;
            // A name gains the local. suffix and rrclass is dropped because every question is
            // class IN; DNS-SD's DNSServiceQueryRecord asks for the name and class exactly as
            // given.
            this.name = qualify(fullName);
            this.rrtype = rrtype;
            this.listener = listener;
        }

        @Override
        void begin() {
            started = System.currentTimeMillis();
            tick();
        }

        private void tick() {
            // This query stops itself 3 s after the start and fails with TIMEOUT if no answer
            // came; DNS-SD's DNSServiceQueryRecord keeps reporting answers until it is stopped.
            if (System.currentTimeMillis() - started >= ANSWER_WINDOW_MS) {
                if (answered.isEmpty()) {
                    fail(TIMEOUT);
                } else {
                    stop();
                }
                return;
            }
            ask(new String[]{name}, new int[]{rrtype});
            later(this::tick, 1000);
        }

        @Override
        void onRecord(Record record) {
            if (record.type != rrtype || !record.name.equalsIgnoreCase(name)) {
                return;
            }
            for (byte[] seen : answered) {
                if (Arrays.equals(seen, record.rdata)) {
                    return;
                }
            }
            answered.add(record.rdata);
            listener.queryAnswered(this, flags, ifIndex, askedName, record.type, record.rrclass, record.rdata, (int) record.ttl);
        }

        @Override
        void failed(int errorCode) {
            listener.operationFailed(this, errorCode);
        }
    }

    /*---------------- DNS messages ----------------*/

    /** "Living Room" gives "Living Room.local."; a name with a domain only gains the final dot. */
    static String qualify(String name) {
        String n = name.endsWith(".") ? name : name + ".";
        if (!n.toLowerCase(Locale.ROOT).endsWith(".local.")) {
            n = n + "local.";
        }
        return n;
    }

    static byte[] query(String[] names, int[] types) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, names.length);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, 0);
        for (int i = 0; i < names.length; i++) {
            writeName(out, names[i]);
            writeShort(out, types[i]);
            writeShort(out, CLASS_IN);
        }
        return out.toByteArray();
    }

    /** Labels of a dotted name; the first label of a service instance may itself hold dots only when escaped, which is not used here. */
    static void writeName(ByteArrayOutputStream out, String name) {
        String trimmed = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        List<String> labels = new ArrayList<>();
        // A service instance name may contain dots: everything before the "_service" labels is one label.
        int service = trimmed.indexOf("._");
        if (service > 0 && !trimmed.startsWith("_")) {
            labels.add(trimmed.substring(0, service));
            trimmed = trimmed.substring(service + 1);
        }
        labels.addAll(Arrays.asList(trimmed.split("\\.")));
        for (String label : labels) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    /** The answer, authority and additional records of a response; questions are skipped. */
    static List<Record> parse(byte[] message) {
        List<Record> records = new ArrayList<>();
        if (message.length < 12 || (message[2] & 0x80) == 0) {
            return records;
        }
        int questions = readShort(message, 4);
        int count = readShort(message, 6) + readShort(message, 8) + readShort(message, 10);
        int[] position = {12};
        for (int i = 0; i < questions; i++) {
            readName(message, position);
            position[0] += 4;
        }
        for (int i = 0; i < count; i++) {
            Record record = new Record();
            record.message = message;
            record.name = readName(message, position);
            record.type = readShort(message, position[0]);
            record.rrclass = readShort(message, position[0] + 2) & 0x7fff;
            record.ttl = ((long) readShort(message, position[0] + 4) << 16) | readShort(message, position[0] + 6);
            int length = readShort(message, position[0] + 8);
            record.rdataOffset = position[0] + 10;
            record.rdata = Arrays.copyOfRange(message, record.rdataOffset, record.rdataOffset + length);
            position[0] = record.rdataOffset + length;
            records.add(record);
        }
        return records;
    }

    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    /** A dotted name with the final dot; follows compression pointers. */
    static String readName(byte[] data, int[] position) {
        StringBuilder name = new StringBuilder();
        int offset = position[0];
        boolean jumped = false;
        int hops = 0;
        while (true) {
            int length = data[offset] & 0xff;
            if (length == 0) {
                offset++;
                break;
            }
            if ((length & 0xc0) == 0xc0) {
                int pointer = ((length & 0x3f) << 8) | (data[offset + 1] & 0xff);
                if (!jumped) {
                    position[0] = offset + 2;
                }
                jumped = true;
                offset = pointer;
                if (++hops > 64) {
                    throw new IllegalArgumentException("name loop");
                }
                continue;
            }
            name.append(new String(data, offset + 1, length, StandardCharsets.UTF_8)).append('.');
            offset += 1 + length;
        }
        if (!jumped) {
            position[0] = offset;
        }
        return name.length() == 0 ? "." : name.toString();
    }

    static final class Record {
        byte[] message;
        String name;
        int type;
        int rrclass;
        long ttl;
        int rdataOffset;
        byte[] rdata;

        String target() {
            return readName(message, new int[]{rdataOffset});
        }

        String srvTarget() {
            return readName(message, new int[]{rdataOffset + 6});
        }

        Map<String, String> txt() {
            Map<String, String> map = new LinkedHashMap<>();
            int i = 0;
            while (i < rdata.length) {
                int length = rdata[i] & 0xff;
                String entry = new String(rdata, i + 1, Math.min(length, rdata.length - i - 1), StandardCharsets.UTF_8);
                i += 1 + length;
                if (entry.isEmpty()) {
                    continue;
                }
                int equals = entry.indexOf('=');
                map.put(equals < 0 ? entry : entry.substring(0, equals), equals < 0 ? "" : entry.substring(equals + 1));
            }
            return map;
        }
    }
}
