/*
 * Marks a field as a stored column that TableInfo creates, writes and reads back.
 */
package vn.lanvetra.mylayout.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyColumn {
}
