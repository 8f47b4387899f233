// Stand-in for the push SDK's bundled Gson adapter-annotation helper (internal.a.g): makes the adapter that a field's
// JsonAdapter names, through the constructor maker; a named factory may answer null. The served Gson keeps its own
// helper package-private.
package com.google.gson.jpush.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;

final class g {

    static TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructors, Gson gson, TypeToken<?> type,
            JsonAdapter annotation) {
        Object adapter = constructors.get(TypeToken.get(annotation.value())).construct();
        if (adapter instanceof TypeAdapter) {
            return (TypeAdapter<?>) adapter;
        }
        if (adapter instanceof TypeAdapterFactory) {
            return ((TypeAdapterFactory) adapter).create(gson, type);
        }
        throw new IllegalArgumentException("@JsonAdapter names neither a TypeAdapter nor a TypeAdapterFactory: "
                + annotation.value().getName());
    }
}
