// Stand-in for the push SDK's bundled Gson field naming policy (j): the JSON name of a field.
package com.google.gson.jpush;

import java.lang.reflect.Field;

public interface j {

    String a(Field field);
}
