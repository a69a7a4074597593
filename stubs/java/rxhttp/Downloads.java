// Stand-in for RxHttp 2.x (not served by any registry): writes a download's body to its file.
package rxhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Response;

final class Downloads {
    private Downloads() {
    }

    /** Saves the body to dest (creating its folder) and returns dest's path. */
    static String save(Response response, File dest) throws IOException {
        BaseRxHttp.checkStatus(response);
        File dir = dest.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("can't create " + dir);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return dest.getAbsolutePath();
    }
}
