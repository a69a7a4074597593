package alexa;

/**
 * A screen's handler of the speaker's voice-assistant sign-in state, as AlexaManager reports it.
 */
public interface AlexaLoginListener extends AlexaCallback {
}
