/*
 * Marks a type with the business name of the libraries it needs; runtime retention lets reflection
 * read it, and the name defaults to DEFALUT.
 */
package com.zenderio.soloader;

import com.zenderio.soloader.penum.BussinesName;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SoBussiness {
    public BussinesName name() default BussinesName.DEFALUT;
}
