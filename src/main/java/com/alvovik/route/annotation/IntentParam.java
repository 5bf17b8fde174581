package com.alvovik.route.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field filled from the intent extra (or fragment argument) of that name; the class's
 * $$ActivityRouter$$ParamInjector does it when Router.injectParams runs.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface IntentParam {

    String value() default "";

    String name() default "";

    String key() default "";

    String extraKey() default "";
}
