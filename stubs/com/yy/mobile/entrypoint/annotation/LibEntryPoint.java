// Stand-in for the app framework's annotation that marks a library's entry point.
package com.yy.mobile.entrypoint.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface LibEntryPoint {
    int priority() default 0;
}
