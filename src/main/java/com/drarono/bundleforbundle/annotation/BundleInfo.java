package com.drarono.bundleforbundle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a bundle class to the host: its id, name, version and the versions it needs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BundleInfo {

    String id() default "";

    String name() default "";

    String description() default "";

    String version() default "";

    String versionCode() default "";

    String minVersion() default "";

    String apiVersion() default "";

    Priority priority() default Priority.NORMAL;
}
