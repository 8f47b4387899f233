// Stand-in for the push SDK's bundled Gson object (k): wraps the served com.google.gson.Gson and hands its adapter
// for a type on as an al.
package com.google.gson.jpush;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.jpush.a.a;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class k {
    private final Gson gson;

    public k(Gson gson) {
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public <T> al<T> a(a<T> type) {
        final TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type.b()));
        return new al<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }
        };
    }
}
