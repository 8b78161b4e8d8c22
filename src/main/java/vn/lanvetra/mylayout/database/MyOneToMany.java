/*
 * Marks a parent's generic list field of children; map names a request parameter, ref the column
 * the child query filters on.
 */
package vn.lanvetra.mylayout.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyOneToMany {
    String map() default "";
    String ref() default "";
}
