// Stand-in for the push SDK's bundled Gson type token (a.a): a type and its raw class, held by the served Gson's TypeToken.
package com.google.gson.jpush.a;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class a<T> {
    private final TypeToken<T> token;

    private a(TypeToken<T> token) {
        this.token = token;
    }

    public static a<?> a(Type type) {
        return new a<>(TypeToken.get(type));
    }

    // the raw class
    public Class<? super T> a() {
        return token.getRawType();
    }

    // the full type
    public Type b() {
        return token.getType();
    }
}
