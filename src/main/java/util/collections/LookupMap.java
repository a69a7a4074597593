package util.collections;

import java.util.HashMap;

/** A name-to-value table (source name to icon id and the like). */
public class LookupMap extends HashMap<Object, Object> {
    private static final long serialVersionUID = 1L;

    public LookupMap() {
    }
}
