package com.alvovik.route.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen the router can open. The route table (the module's RouteInfoTable) is made from
 * these; the elements are the route's path, scheme, name, interceptors and description, under the
 * names the modules use.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ActivityRouter {

    String action() default "";

    String alia() default "";

    String app() default "";

    String appName() default "";

    String author() default "";

    String authority() default "";

    String category() default "";

    String className() default "";

    String desc() default "";

    String description() default "";

    String extra() default "";

    String group() default "";

    String host() default "";

    String iLoginInterceptor() default "";

    String interceptor() default "";

    String interceptors() default "";

    String labelK() default "";

    String module() default "";

    String name() default "";

    String pageName() default "";

    String partitionK() default "";

    String path() default "";

    String plugin() default "";

    String project() default "";

    String schema() default "";

    String scheme() default "";

    String switchTo() default "";

    String title() default "";

    String type() default "";

    String uri() default "";

    String value() default "";
}
