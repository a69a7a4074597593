package rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.RxHttp;

/**
 * The RxHttp stand-in against a loopback server: requests built, answers parsed. It runs under
 * Robolectric because OkHttp and coroutines look up android.os classes.
 */
@RunWith(RobolectricTestRunner.class)
public class RxHttpStandInTest {
    private HttpServer server;
    private String base;
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            seen.add(exchange.getRequestMethod() + " " + path + " token=" + exchange.getRequestHeaders().getFirst("token")
                    + " type=" + exchange.getRequestHeaders().getFirst("Content-Type") + " body=" + new String(body, StandardCharsets.UTF_8));
            byte[] answer;
            int code = 200;
            if (path.equals("/missing")) {
                code = 404;
                answer = "no".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/file.bin")) {
                answer = new byte[100_000];
                for (int i = 0; i < answer.length; i++) answer[i] = (byte) i;
            } else if (path.equals("/ticket")) {
                answer = "{\"id\":7,\"name\":\"t\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                answer = ("echo:" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(code, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        RxHttpPlugins.init(null).setOnParamAssembly(null);
        RxHttp.otaUrl = "";
        RxHttp.defaultDomain = "";
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(IAwait<T> await, boolean tryOnly) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> tryOnly ? RxHttpExtKt.tryAwait(await, cont) : await.await(cont));
    }

    @Test
    public void postJsonTakesItsDomainHeadersAndFields() {
        RxHttp.otaUrl = base + "/";
        RxHttpPlugins.init(null).setOnParamAssembly(p -> p.addHeader("token", p.getHttpUrl().host()));
        java.util.Map<String, Object> more = new java.util.HashMap<>();
        more.put("n", 2);
        String answer = RxHttp.postJson("checkFwVersion").addAll("{\"a\":\"b\"}").addAll(more)
                .setDomainToOTAUrlIfAbsent().asString().blockingFirst();

        assertEquals("echo:{\"a\":\"b\",\"n\":2}", answer);
        assertEquals("POST /checkFwVersion token=127.0.0.1 type=application/json; charset=utf-8 body={\"a\":\"b\",\"n\":2}", seen.get(0));
    }

    @Test
    public void relativeUrlGetsTheDefaultDomain() {
        RxHttp.defaultDomain = base;
        assertEquals("echo:", RxHttp.get("api/state").asString().blockingFirst());
        assertTrue(seen.get(0).startsWith("GET /api/state "));
    }

    @Test
    public void asClassParsesTheAnswer() {
        Ticket t = RxHttp.putJson(base + "/ticket").addAll(Collections.singletonMap("status", "open"))
                .asClass(Ticket.class).blockingFirst();
        assertEquals(7, t.id);
        assertTrue(seen.get(0).startsWith("PUT /ticket"));
    }

    static class Ticket {
        int id;
        String name;
    }

    @Test
    public void awaitGivesTheBodyAndTryAwaitGivesNullOnAnErrorStatus() throws Exception {
        assertEquals("echo:", await(RxHttpExtKt.toStr(RxHttp.get(base + "/x")), false));
        assertNull(await(RxHttpExtKt.toStr(RxHttp.get(base + "/missing")), true));
        assertNull(await(RxHttpExtKt.toStr(RxHttp.get("no-domain")), true));
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressUpTo100() throws Exception {
        File dest = new File(Files.createTempDirectory("dl").toFile(), "sub/file.bin");
        List<Integer> progress = new ArrayList<>();
        String path = await(RxHttpExtKt.toDownload(RxHttp.get(base + "/file.bin").addHeader("token", "x"), dest.getPath(),
                (p, cont) -> {
                    progress.add(p.getProgress());
                    return kotlin.Unit.INSTANCE;
                }), false);

        assertEquals(dest.getAbsolutePath(), path);
        assertEquals(100_000, dest.length());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertTrue(seen.get(0).contains("token=x"));

        File copy = new File(dest.getParentFile(), "copy.bin");
        assertEquals(copy.getAbsolutePath(), RxHttp.get(base + "/file.bin").asDownload(copy.getAbsolutePath()).blockingFirst());
        assertEquals(100_000, copy.length());
    }

    @Test
    public void multipartUploadSendsTheFileWithProgress() throws Exception {
        File f = File.createTempFile("img", ".bin");
        Files.write(f.toPath(), "firmware-bytes".getBytes(StandardCharsets.UTF_8));
        List<Integer> progress = new ArrayList<>();
        String answer = RxHttp.postForm(base + "/cgi-bin/upload.cgi").addFile(new UpFile("file", f))
                .connectTimeout(5000).readTimeout(5000).writeTimeout(5000).setMultiForm()
                .upload(p -> progress.add(p.getProgress())).asString().blockingFirst();

        assertTrue(seen.get(0).contains("type=multipart/form-data"));
        assertTrue(answer.contains("name=\"file\"; filename=\"" + f.getName() + "\""));
        assertTrue(answer.contains("firmware-bytes"));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}
