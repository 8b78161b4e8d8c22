/*
 * Marks the primary key field; TableInfo uses the first declared field carrying it.
 */
package vn.lanvetra.mylayout.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyKey {
}
