/*
 * Type annotation carrying a file name, kept at run time so reflection can read it from the
 * annotated type.
 */
package com.caliburn.sharepref.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 偏好接口对应的 SharedPreferences 文件名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SPNAME {
    String value();
}
