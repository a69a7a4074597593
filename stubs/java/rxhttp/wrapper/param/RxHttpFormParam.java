// Stand-in for RxHttp 2.x (not served by any registry): generated RxHttp for a form request.
package rxhttp.wrapper.param;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(UpFile file) {
        param.addFile(file);
        return this;
    }

    public RxHttpFormParam setMultiForm() {
        param.setMultiForm();
        return this;
    }

    /** Reports each rise of the whole percent sent, on the sending thread. */
    public RxHttpFormParam upload(Consumer<Progress> progressConsumer) {
        param.setProgressCallback(progressConsumer);
        return this;
    }
}
