// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (see BoxStore): takes the model that
// ModelBuilder wrote and the entities' EntityInfo, and builds the store once every entity and
// property id agrees with the model and none passes the model's last id of its kind. With an
// Android context the store's folder is "objectbox" in the app's files folder.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File directory = new File("objectbox");

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(context.getFilesDir(), "objectbox");
        return this;
    }

    public BoxStore build() {
        Map<String, Long> ids = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            int last = line.lastIndexOf(' ');
            ids.put(line.substring(0, last), Long.parseLong(line.substring(last + 1)));
        }
        for (EntityInfo<?> info : entities) {
            String entity = info.getDbName();
            check(ids, "entity " + entity + " -", info.getEntityId(), "lastEntityId - -");
            for (Property<?> property : info.getAllProperties()) {
                check(ids, "property " + entity + " " + property.dbName, property.id, "lastPropertyId " + entity + " -");
            }
        }
        for (Map.Entry<String, Long> id : ids.entrySet()) {
            if (id.getKey().startsWith("indexId ")) {
                check(ids, id.getKey(), id.getValue(), "lastIndexId - -");
            }
        }
        return new BoxStore(directory.getPath(), entities);
    }

    private static void check(Map<String, Long> ids, String key, long id, String lastKey) {
        Long inModel = ids.get(key);
        Long last = ids.get(lastKey);
        if (inModel == null || inModel != id || last == null || id > last) {
            throw new IllegalStateException("model has " + key + " = " + inModel + " (" + lastKey + " = " + last
                    + "), the entity says " + id);
        }
    }
}
