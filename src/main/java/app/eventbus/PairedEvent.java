/*
 * Event carrying two ids, where equality and hashing use only the first.
 */
package app.eventbus;

public class PairedEvent extends IdEvent {
    private long secondId;

    public PairedEvent(long firstId, long secondId) {
        super(firstId);
        this.secondId = secondId;
    }
}
