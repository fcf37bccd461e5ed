// Stand-in for the Darts framework's annotation on a module's factory registration.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface DartsInitialize {
    boolean automatic() default true;
}
