package app.eventbus;

/**
 * Marker for the events that MessageBus carries (IdEvent, PairedEvent, SimpleEvent).
 */
public interface Message2 {
}
