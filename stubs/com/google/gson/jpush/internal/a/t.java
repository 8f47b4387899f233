// Stand-in for the push SDK's bundled Gson bound field (internal.a.t): one field of a class under one JSON name,
// read from and written to JSON by the adapter s.
package com.google.gson.jpush.internal.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class t {
    final String name;
    final boolean serialized;
    final boolean deserialized;

    t(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    abstract void write(JsonWriter out, Object instance) throws IOException, IllegalAccessException;

    abstract void read(JsonReader in, Object instance) throws IOException, IllegalAccessException;
}
