/*
 * Runtime-retained method annotation with three switches, all true unless set, which code can read
 * by reflection. @Keep stops code shrinking from removing it.
 */
package com.zendelio.module.architecture.retrofit.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Keep
public @interface CcRxJava2CallAdapterState {
    boolean subscribeOn() default true;
    boolean observeOn() default true;
    boolean handleError() default true;
}
