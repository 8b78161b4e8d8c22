package vn.lanvetra.mylayout.liblayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the layout group of a view class
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyGroup {
    /**
     * Group name
     */
    String value();

    /**
     * Set to the literal "GROUP_NONE" when a class leaves it out.
     */
    String groupAttr() default "GROUP_NONE";
}
