/*
 * Marks a child's field holding its parent object, which TableInfo.mapping sets when linking a
 * child list.
 */
package vn.lanvetra.mylayout.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyManyToOne {
}
