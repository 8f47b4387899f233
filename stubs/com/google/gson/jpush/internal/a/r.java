// Stand-in for the push SDK's bundled Gson bound field that q creates (internal.a.r): reads and writes one reflected
// field through the adapter q picks for it (the JsonAdapter's adapter, else the Gson's adapter for the field's type).
package com.google.gson.jpush.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

final class r extends t {
    private final Field field;
    private final TypeAdapter<Object> adapter;
    private final boolean isPrimitive;

    @SuppressWarnings("unchecked")
    r(q factory, String name, boolean serialize, boolean deserialize, Gson gson, Field field, TypeToken<?> fieldType,
            boolean isPrimitive) {
        super(name, serialize, deserialize);
        this.field = field;
        this.adapter = (TypeAdapter<Object>) q.getFieldAdapter(factory, gson, field, fieldType);
        this.isPrimitive = isPrimitive;
    }

    @Override
    void write(JsonWriter out, Object instance) throws IOException, IllegalAccessException {
        adapter.write(out, field.get(instance));
    }

    @Override
    void read(JsonReader in, Object instance) throws IOException, IllegalAccessException {
        Object value = adapter.read(in);
        // a JSON null leaves a primitive field at its default
        if (value != null || !isPrimitive) {
            field.set(instance, value);
        }
    }
}
