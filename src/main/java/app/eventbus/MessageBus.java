/*
 * Thin wrapper over an MBassador publish/subscribe bus: listeners register through subscribe, and
 * any object passed to publish goes to the underlying bus for dispatch. The no-argument
 * constructor builds a bus that logs its publication errors. The other constructor accepts any
 * PubSubSupport, for example a prebuilt bus.
 */
package app.eventbus;

import net.engio.mbassy.bus.MBassador;
import net.engio.mbassy.bus.common.PubSubSupport;
import net.engio.mbassy.bus.error.IPublicationErrorHandler;
import net.engio.mbassy.bus.error.PublicationError;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageBus {

    private final static Logger log = LoggerFactory.getLogger(MessageBus.class);
	private PubSubSupport<Object> bus;

    public MessageBus() {
        this(
            new MBassador<Object>(new IPublicationErrorHandler() {
                @Override
                public void handleError(PublicationError publicationError) {
                    Throwable throwable = publicationError.getCause();
                    // A publication error may have no cause; passing the throwable only when it
                    // exists keeps its stack trace in the log.
                    if (throwable != null) {
                        log.error(publicationError.toString(), throwable);
                    }
                    else {
                        log.error(publicationError.toString());
                    }
                }
            }));
    }

    public MessageBus(PubSubSupport<Object> bus) {
        super();
        this.bus = bus;
    }

	public void subscribe(Message2 eventListener) {
		bus.subscribe(eventListener);
	}

	public void publish(Object event) {
		bus.publish(event);
	}
}
