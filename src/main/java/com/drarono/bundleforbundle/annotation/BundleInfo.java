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

    String bundleId() default "";

    String name() default "";

    String bundleName() default "";

    String title() default "";

    String description() default "";

    String desc() default "";

    String version() default "";

    String versionCode() default "";

    String minVersion() default "";

    String compatVersion() default "";

    String apiVersion() default "";

    String hostVersion() default "";

    Priority priority() default Priority.NORMAL;
}
