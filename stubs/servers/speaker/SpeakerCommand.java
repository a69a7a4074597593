/* Stand-in for the network speaker (compiled with the tests): one HTTP API command
 * ("httpapi.asp?command=NAME[:ARGS]"); the answer is the reply body (JSON or "OK"). */
package speaker;

public interface SpeakerCommand {
    String handle(String args, SpeakerState state);
}
