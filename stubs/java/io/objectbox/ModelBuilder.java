// Stand-in for ObjectBox's io.objectbox.ModelBuilder (see BoxStore): writes the store's model, the
// ids of entities, properties and indexes and the last id given of each kind, as text lines
// "kind entity property value" that BoxStoreBuilder checks the registered entities against. The
// uids that come with each id are not kept: this store goes by the ids.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private void line(String kind, String entity, String property, long value) {
        model.append(kind).append(' ').append(entity).append(' ').append(property).append(' ').append(value).append('\n');
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        line("lastEntityId", "-", "-", id);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        line("lastIndexId", "-", "-", id);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        line("lastRelationId", "-", "-", id);
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            line("entity", name, "-", id);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line("lastPropertyId", name, "-", id);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line("entityFlags", name, "-", flags);
            return this;
        }

        public PropertyBuilder property(String property, int type) {
            line("type", name, property, type);
            return new PropertyBuilder(name, property);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String entity;
        private final String name;

        PropertyBuilder(String entity, String name) {
            this.entity = entity;
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            line("property", entity, name, id);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("propertyFlags", entity, name, flags);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            line("indexId", entity, name, id);
            return this;
        }
    }
}
