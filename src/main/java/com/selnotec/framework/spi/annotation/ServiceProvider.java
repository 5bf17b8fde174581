package com.selnotec.framework.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the class that the current class is the provider.
 *
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceProvider {

    /**
     * The alias of Provider
     *
     * @return alias
     */
    String alias() default "";

    /**
     * Priority
     *
     * @return value
     */
    int priority() default 0;

    /**
     * Whether it is a single instance
     *
     * @return BOOL
     */
    boolean singleton() default false;


    /**
     * Specify the Service Class
     *
     * @return Service Class
     */
    Class<?>[] value();
}
