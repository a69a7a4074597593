/*
 * Drives NasBrowser directly against a MiniDlnaServer started once for the class, with each test
 * wiring its own UpnpServiceImpl into WAApplication through an AndroidUpnpService wrapper. A
 * NasServer is built from a device description read over HTTP. Browse and search report through a
 * callback that drops either the NasResponse or the Throwable into an AtomicReference, which await
 * polls while idling the main looper. For broken and partial answers, a local HttpServer relay
 * sits between the app and minidlna, pointing the description at itself and replacing or altering
 * the Browse replies.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import testservers.MiniDlnaServer;
import xa.ResultCallback;

/**
 * How a media server's answers become its browse pages: an empty folder is an empty page, an
 * unknown one and an unreadable answer are failures, a failing later page keeps the songs already
 * received, and a search looks for the kind asked (songs, artists).
 */
@RunWith(RobolectricTestRunner.class)
public class NasBrowseRulesTest {
    /**
     * A Browse reply whose Result holds DIDL-Lite cut off inside an attribute value, so it cannot
     * be parsed, while claiming one item returned out of nine matches.
     */
    private static final String UNREADABLE = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<s:Body><u:BrowseResponse xmlns:u=\"urn:schemas-upnp-org:service:ContentDirectory:1\">"
            + "<Result>&lt;DIDL-Lite&gt;&lt;item id=&quot;x</Result><NumberReturned>1</NumberReturned>"
            + "<TotalMatches>9</TotalMatches><UpdateID>0</UpdateID></u:BrowseResponse></s:Body></s:Envelope>";

    /**
     * Shared by all tests: created in startServer and closed in stopServer.
     */
    private static MiniDlnaServer dlna;
    /**
     * A new service for each test, shut down in tearDown.
     */
    private UpnpServiceImpl upnp;

    @BeforeClass
    public static void startServer() throws Exception {
        dlna = new MiniDlnaServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stays null if the constructor threw in startServer, so there is nothing to close.
        if (dlna != null) {
            dlna.close();
        }
    }

    @Before
    public void setUp() {
        upnp = new UpnpServiceImpl();
        // Through the application singleton, NasBrowser reaches this test's service, registry and
        // control point.
        WAApplication.sInstance.upnpService = new AndroidUpnpService() {
            @Override
            public UpnpService get() {
                return upnp;
            }

            @Override
            public Registry getRegistry() {
                return upnp.getRegistry();
            }

            @Override
            public ControlPoint getControlPoint() {
                return upnp.getControlPoint();
            }
        };
    }

    @After
    public void tearDown() {
        WAApplication.sInstance.upnpService = null;
        upnp.shutdown();
    }

    private static NasServer server(String descriptionUrl) throws Exception {
        // Built from whatever description the URL serves, so a relay's rewritten description sends
        // NasBrowser's requests to the relay.
        return NasServer.create(new DeviceDescriptorReader().read(new URL(descriptionUrl), 1800, InetAddress.getLoopbackAddress()));
    }

    private static Container container(String id) {
        Container c = new Container();
        c.setId(id);
        return c;
    }

    /** The request's one outcome: its response, or its failure. */
    private static Object await(AtomicReference<Object> box) throws InterruptedException {
        // Polls for up to 10 s of wall time, idling the main looper each round so callbacks posted
        // there run, and sleeping 20 ms so network threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout fails with "no answer" instead of returning null.
        assertTrue("no answer", box.get() != null);
        return box.get();
    }

    /**
     * Success and failure land in the same box, so callers tell them apart by type.
     */
    private static ResultCallback<NasResponse> into(AtomicReference<Object> box) {
        return new ResultCallback<NasResponse>() {
            @Override
            public void onSuccess(NasResponse result) {
                box.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                box.set(error);
            }
        };
    }

    private static Object browse(NasServer server, String id) throws InterruptedException {
        AtomicReference<Object> box = new AtomicReference<>();
        NasBrowser.browseContainer(server, container(id), into(box));
        return await(box);
    }

    private static List<String> titles(Object answer) {
        assertTrue("failed: " + answer, answer instanceof NasResponse);
        List<String> titles = new ArrayList<>();
        for (ContentItem item : ((NasResponse) answer).getData()) {
            titles.add(item.getTitle());
        }
        // Sorting keeps the comparisons independent of the order the server returns items in.
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void anEmptyFolderIsAnEmptyPageAndAnUnknownOneAFailure() throws Exception {
        NasServer server = server(dlna.descriptionUrl());
        // minidlna's "All Video": a folder with nothing in it
        Object empty = browse(server, "2$8");
        // An empty folder must still be a success; hasItem being false is what sets it apart from
        // a page with items.
        assertTrue("failed: " + empty, empty instanceof NasResponse);
        assertFalse(((NasResponse) empty).hasItem());
        // An id the server does not know comes back as a Throwable, not as an empty page.
        assertTrue(browse(server, "no-such-folder") instanceof Throwable);
    }

    /**
     * Serves the media server's description through itself, and answers the server's Browse
     * replies as given by reply (null: the server's own answer with a larger total, so a second
     * page is asked for).
     */
    private static HttpServer relay(AtomicInteger posts, java.util.function.IntFunction<String> reply) throws IOException {
        // Port 0 takes a free port, which is read back below for the relay's own base URL.
        HttpServer relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String own = "http://127.0.0.1:" + dlna.port();
        String base = "http://127.0.0.1:" + relay.getAddress().getPort();
        relay.createContext("/", exchange -> {
            String body;
            if ("POST".equals(exchange.getRequestMethod())) {
                // posts numbers the Browse requests from 0; for each number, reply gives either a
                // fixed body or null.
                String answer = reply.apply(posts.getAndIncrement());
                // Null forwards the request to minidlna and raises TotalMatches to 9, so after the
                // real page the client believes more items exist and asks for another page.
                body = answer != null ? answer
                        : forward(exchange, own).replaceAll("<TotalMatches>\\d+</TotalMatches>", "<TotalMatches>9</TotalMatches>");
            } else {
                // GETs get minidlna's document with its base URL swapped for the relay's, so later
                // requests, the control POSTs included, come here too.
                body = dlna.get(exchange.getRequestURI().toString()).replace(own, base);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        relay.start();
        return relay;
    }

    private static String forward(HttpExchange exchange, String own) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(own + exchange.getRequestURI()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The SOAPACTION header is copied so minidlna knows which action the forwarded body calls.
        c.setRequestProperty("SOAPACTION", exchange.getRequestHeaders().getFirst("SOAPACTION"));
        try (InputStream in = exchange.getRequestBody()) {
            c.getOutputStream().write(in.readAllBytes());
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void anUnreadableAnswerFailsUnlessSongsCameBefore() throws Exception {
        // Every Browse reply is unreadable, and with no songs received yet the browse must fail.
        HttpServer broken = relay(new AtomicInteger(), post -> UNREADABLE);
        try {
            assertTrue(browse(server("http://127.0.0.1:" + broken.getAddress().getPort() + "/rootDesc.xml"), "1$4") instanceof Throwable);
        } finally {
            broken.stop(0);
        }
        // The first page holds the three songs of "All Music" and claims more; the next is unreadable.
        AtomicInteger posts = new AtomicInteger();
        // Trace: post 0 is forwarded with TotalMatches set to 9 and brings three songs; post 1
        // gets UNREADABLE. The browse still succeeds with those three, and posts ending at 2 shows
        // that the second page was requested.
        HttpServer partly = relay(posts, post -> post == 0 ? null : UNREADABLE);
        try {
            assertEquals(Arrays.asList("First Song", "Second Song", "Third Song"),
                    titles(browse(server("http://127.0.0.1:" + partly.getAddress().getPort() + "/rootDesc.xml"), "1$4")));
            assertEquals(2, posts.get());
        } finally {
            partly.stop(0);
        }
    }

    private static Object search(NasServer server, int type, String keyword) throws InterruptedException {
        AtomicReference<Object> box = new AtomicReference<>();
        NasBrowser.search(server, type, keyword, into(box));
        return await(box);
    }

    @Test
    public void aSearchFindsTheKindAsked() throws Exception {
        NasServer server = server(dlna.descriptionUrl());
        // Type 5 with "second" finds only the song, and type 3 with "quart" finds only Quartet.
        assertEquals(Collections.singletonList("Second Song"), titles(search(server, 5, "second")));
        assertEquals(Collections.singletonList("Quartet"), titles(search(server, 3, "quart")));
    }
}
