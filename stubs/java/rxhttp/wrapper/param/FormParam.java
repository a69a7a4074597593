// Stand-in for RxHttp 2.x (not served by any registry): a form request, multipart when asked or
// when it carries files, with optional upload progress.
package rxhttp.wrapper.param;

import io.reactivex.functions.Consumer;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;

public class FormParam extends Param<FormParam> {
    private final List<UpFile> files = new ArrayList<>();
    private boolean multipart;
    private Consumer<Progress> progressConsumer;

    public FormParam(String url, String method) {
        super(url, method);
    }

    public FormParam addFile(UpFile file) {
        files.add(file);
        return this;
    }

    public FormParam setMultiForm() {
        multipart = true;
        return this;
    }

    /** Gets each rise of the whole percent sent, on the sending thread. */
    public FormParam setProgressCallback(Consumer<Progress> consumer) {
        progressConsumer = consumer;
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody body;
        if (multipart || !files.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (UpFile f : files) {
                String type = URLConnection.guessContentTypeFromName(f.getFile().getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                b.addFormDataPart(f.getKey(), f.getFile().getName(), RequestBody.create(f.getFile(), mediaType));
            }
            body = b.build();
        } else {
            body = new FormBody.Builder().build();
        }
        return progressConsumer == null ? body : new ProgressBody(body, progressConsumer);
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Consumer<Progress> consumer;

        ProgressBody(RequestBody body, Consumer<Progress> consumer) {
            this.body = body;
            this.consumer = consumer;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (total > 0 && percent > last) {
                        last = percent;
                        try {
                            consumer.accept(new Progress(percent, done, total));
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
