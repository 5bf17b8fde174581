/* Stand-in for the xzr RxBus library (not served): marks a one-argument method that receives the
 * posted events of its argument's type once its object is registered. */
package com.fxmaxlove.xzr.rxbus.annotation;

import com.fxmaxlove.xzr.rxbus.util.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {
    EventThread observeOnThread() default EventThread.MAIN;
}
