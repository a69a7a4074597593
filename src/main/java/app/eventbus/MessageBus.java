package app.eventbus;

import bp.EventBus;
import dp.ErrorHandler;
import dp.PublicationError;
import net.engio.mbassy.bus.d_2;
import xs.Logger;
import xs.LoggerFactory;

public class MessageBus {

    private final static Logger log = LoggerFactory.getLogger(MessageBus.class);
	private EventBus<Message2> bus;

    /**
     * The default bus logs every publication error through this class's logger rather than letting
     * it pass silently.
     */
    public MessageBus() {
        this(
            new d_2(new ErrorHandler() {
                @Override
                public void handleError(PublicationError publicationError) {
                    Throwable throwable = publicationError.getCause();
                    // Pass the cause when there is one, so its stack trace is logged too.
                    if (throwable != null) {
                        log.error(publicationError.toString(), throwable);
                    }
                    else {
                        log.error(publicationError.toString());
                    }
                }
            }));
    }

    public MessageBus(EventBus<Message2> bus) {
        super();
        this.bus = bus;
    }

	public void subscribe(Message2 eventListener) {
		bus.subscribe(eventListener);
	}

	/**
	 * Any object may be published, not only Message2 instances.
	 */
	public void publish(Object event) {
		bus.publish(event);
	}
}
