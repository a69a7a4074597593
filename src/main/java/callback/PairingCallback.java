package callback;

/** The pairing code a service issued for a speaker, or why there is none. */
public interface PairingCallback extends ObjectCallback {
}
