package app.dialog;

/**
 * Posted on the EventBus when the speaker's audio output changed, so the play views refresh the
 * output they show.
 */
public class AudioOutputEvent {
}
