/*
 * Method annotation holding a default value as text, kept at run time so reflection can read it.
 */
package com.caliburn.sharepref.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 未存储时的默认值（文本形式）；空串表示没有默认值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DEFAULT {
    String value() default "";
}
