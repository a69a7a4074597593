package helper;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Amazon Music search answers of this session, by their address (the latest 20). */
public class AmazonMusicSearchManager {

    private final Map<String, String> answers = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 20;
        }
    };

    public synchronized void clearCache() {
        answers.clear();
    }
}
