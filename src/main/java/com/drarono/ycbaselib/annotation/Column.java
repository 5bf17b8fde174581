package com.drarono.ycbaselib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps this readable through reflection on fields; type defaults to varchar
 * when omitted.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * the name of the Column
     *
     * @return String type
     */
    String name();

    /**
     * the type of the Column
     * 
     * @return String type
     */
    String type() default "varchar";
}
