package alexa;

/**
 * Posted on the event bus when a speaker's voice-assistant account changed (signed in or out).
 */
public class AlexaAccountEvent {
}
