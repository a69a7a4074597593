/* Stand-in for the network speaker (compiled with the tests): a part's commands and actions.
 * Each part adds a class speaker.commands.PxxCommands (xx = 01..13) implementing this; the speaker
 * finds and registers all of them when it starts, so no shared file needs an edit. */
package speaker;

public interface SpeakerCommandSet {
    void register(SpeakerCommands commands);
}
