/*
 * Runtime-retained type annotation with a single required name, the same shape as TabName but a
 * separate type.
 */
package com.ralvadex.interaction.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
