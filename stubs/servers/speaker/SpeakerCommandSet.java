/* Stand-in for the network speaker (compiled with the tests): a set of its commands and actions.
 * Each class in speaker.commands implements this; the speaker registers all of them when it
 * starts (SpeakerCommands.loadAll). */
package speaker;

public interface SpeakerCommandSet {
    void register(SpeakerCommands commands);
}
