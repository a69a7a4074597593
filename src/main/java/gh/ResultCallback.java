package gh;

import java.util.Map;

/**
 * The answer of a speaker request that yields a key/value map (a UPnP action's output
 * arguments, a parsed JSON object), or the error in its place.
 */
@SuppressWarnings("rawtypes")
public interface ResultCallback extends xa.ResultCallback<Map> {
}
