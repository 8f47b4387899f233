// Stand-in for the push SDK's bundled Gson constructor maker (internal.f): hands on to the served Gson's
// ConstructorConstructor for the object constructor of a type.
package com.google.gson.jpush.internal;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.jpush.a.a;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;

public final class f {
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.emptyMap(), true, Collections.<ReflectionAccessFilter>emptyList());

    @SuppressWarnings("unchecked")
    public <T> ObjectConstructor<T> a(a<T> type) {
        return constructors.get((TypeToken<T>) TypeToken.get(type.b()));
    }
}
