// Stand-in for the app framework's annotation that marks a plug-in's init class.
package com.duowan.mobile.jsannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface PluginInit {
}
