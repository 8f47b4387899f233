// Stand-in for the push SDK's bundled Gson serialized-name annotation (annotations.c): a field's JSON name and the
// alternate names it is also read from.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {

    String a();

    String[] b() default {};
}
