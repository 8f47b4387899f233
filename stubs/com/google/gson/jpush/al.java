// Stand-in for the push SDK's bundled Gson type adapter (al): reads one value of type T from JSON and writes it back.
package com.google.gson.jpush;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class al<T> {

    public abstract T read(JsonReader in) throws IOException;

    public abstract void write(JsonWriter out, T value) throws IOException;
}
