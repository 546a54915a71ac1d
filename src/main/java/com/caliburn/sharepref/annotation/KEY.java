/*
 * Method annotation carrying a required storage key, kept at run time so reflection can read it.
 */
package com.caliburn.sharepref.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法对应的存储键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KEY {
    String value();
}
