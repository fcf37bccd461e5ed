// Stand-in for the Darts framework's annotation that registers an impl under its interface.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface DartsRegister {
    Class<?> dependent();
}
