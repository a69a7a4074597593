/* Stand-in for the network speaker (compiled with the tests), part P01: playing a preset key
 * (playPreset:N). The key is read from the key mapping the app stored (SetKeyMapping): a radio key
 * plays its Url, another key the saved queue of its Name; an empty or missing key answers "Failed". */
package speaker.commands;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P01Commands implements SpeakerCommandSet {

    @Override
    public void register(SpeakerCommands c) {
        c.command("playPreset", P01Commands::playPreset);
    }

    static String playPreset(String args, SpeakerState s) {
        int n = P02Commands.intOf(args.trim(), -1);
        Matcher key = Pattern.compile("<Key" + n + ">(.*?)</Key" + n + ">", Pattern.DOTALL)
                .matcher(s.extra.getOrDefault("keyMapping", ""));
        if (n < 1 || !key.find()) {
            return "Failed";
        }
        String name = field(key.group(1), "Name");
        String url = field(key.group(1), "Url");
        if (!url.isEmpty()) {
            s.queue.clear();
            s.queue.add(new SpeakerState.Track(name, null, null, url, 0));
            s.queueName = name;
            s.playIndex(0);
        } else if (s.queues.containsKey(name)) {
            P02Commands.loadQueue(s, s.queues.get(name), false);
            s.queueName = name;
            s.playIndex(0);
        } else {
            return "Failed";
        }
        return "OK";
    }

    private static String field(String key, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(key);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&").trim() : "";
    }
}
