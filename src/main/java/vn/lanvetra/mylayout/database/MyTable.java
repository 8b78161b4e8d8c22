/*
 * Marks a model class as a table; DBHelper refuses to create or query classes without it.
 */
package vn.lanvetra.mylayout.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyTable {
}
