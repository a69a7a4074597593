// Stand-in for ObjectBox's @Entity (io.objectbox.annotation; the native store behind it has no Arm
// build in any registry): marks a class that the app's store keeps. The store finds its entities
// through the EntityInfo classes registered with BoxStoreBuilder, not through this mark.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
