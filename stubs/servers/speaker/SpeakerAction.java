/* Stand-in for the network speaker (compiled with the tests): one UPnP action of one of its
 * services; it reads the input arguments and puts the output arguments (in the declared order). */
package speaker;

import java.util.Map;

public interface SpeakerAction {
    /** Thrown to answer with a UPnP error (e.g. 402 Invalid Args). */
    class UpnpError extends RuntimeException {
        public final int code;

        public UpnpError(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    void handle(Map<String, String> in, Map<String, String> out, SpeakerState state);
}
