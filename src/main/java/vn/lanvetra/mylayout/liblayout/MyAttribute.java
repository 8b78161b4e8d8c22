package vn.lanvetra.mylayout.liblayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Map Android view layout property into Java property.
 * The property type always is int.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MyAttribute {
    /**
     * Id of attribute value, java static variable
     * @see vn.lanvetra.mylayout.R.styleable attribute values
     */
    int value();

    /**
     * If attribute not set in xml, this value will be default value
     * @return default int value
     */
    int defInt() default 0;

    /**
     * Default value when the attribute type is boolean
     */
    boolean defBool() default false;

    /**
     * Default value when the attribute type is resource id
     */
    int defRef() default 0;
}
