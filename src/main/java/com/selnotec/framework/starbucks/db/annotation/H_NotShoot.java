/*
 * Field annotation kept at runtime, carrying a string defaultValue that is empty unless set.
 */
package com.selnotec.framework.starbucks.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface H_NotShoot {
   String defaultValue() default "";
}
