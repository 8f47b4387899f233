/*
 * Each test gets an adapter from the helper adapter, which passes a naming strategy and an
 * Excluder to q and asks it for the adapter of one small class, then reads JSON strings and writes
 * objects through the read and write helpers. The cases cover field naming, SerializedName
 * alternates, exclusion, a JsonAdapter-annotated field and a clash of JSON names, each checked
 * against exact compact JSON text.
 */
package com.google.gson.jpush.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * q builds a reflective adapter that reads and writes a plain object's fields as JSON.
 */
public class QTest {

    static class Parcel {
        String number;
        int weight;
    }

    // read a parcel from JSON and write it back
    @Test
    public void readsAndWritesAnObject() throws IOException {
        // Field::getName serves as the FieldNamingStrategy, so each JSON name equals the Java
        // field name.
        TypeAdapter<Parcel> adapter = adapter(Field::getName, Excluder.DEFAULT, Parcel.class);

        // The unknown key holds an array, so it is expected to be skipped as a whole value rather
        // than fail the read.
        Parcel parcel = read(adapter, "{\"number\":\"SF1001\",\"weight\":3,\"unknown\":[1]}");
        assertEquals("SF1001", parcel.number);
        assertEquals(3, parcel.weight);
        // The expected text lists number before weight, in declaration order, with no trace of the
        // unknown key.
        assertEquals("{\"number\":\"SF1001\",\"weight\":3}", write(adapter, parcel));
        // A bare JSON null is expected to read as a null object, not as an empty Parcel.
        assertNull(read(adapter, "null"));
    }

    // ---- q's rules ----

    @Test
    public void namingPolicyGivesTheNames() throws IOException {
        // UPPER_CAMEL_CASE turns number into Number and weight into Weight for both reading and
        // writing.
        TypeAdapter<Parcel> adapter = adapter(FieldNamingPolicy.UPPER_CAMEL_CASE, Excluder.DEFAULT, Parcel.class);

        Parcel parcel = read(adapter, "{\"Number\":\"SF1002\",\"Weight\":5}");
        assertEquals("SF1002", parcel.number);
        assertEquals("{\"Number\":\"SF1002\",\"Weight\":5}", write(adapter, parcel));
    }

    static class Named {
        @SerializedName(value = "tracking_no", alternate = {"trackingNo", "no"})
        String number;
    }

    @Test
    public void serializedNameAndAlternates() throws IOException {
        TypeAdapter<Named> adapter = adapter(Field::getName, Excluder.DEFAULT, Named.class);

        assertEquals("A1", read(adapter, "{\"tracking_no\":\"A1\"}").number);
        // The last alternate, no, still fills number.
        Named named = read(adapter, "{\"no\":\"B2\"}");
        assertEquals("B2", named.number);
        // alternates are read only: the field is written under its name
        assertEquals("{\"tracking_no\":\"B2\"}", write(adapter, named));
    }

    static class WithToken {
        String number;
        String token;
    }

    @Test
    public void excludedFieldIsSkipped() throws IOException {
        // The two true flags apply the strategy to both serialization and deserialization, so
        // token is skipped in both directions.
        Excluder excluder = Excluder.DEFAULT.withExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("token");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }, true, true);
        TypeAdapter<WithToken> adapter = adapter(Field::getName, excluder, WithToken.class);

        WithToken parcel = read(adapter, "{\"number\":\"C3\",\"token\":\"secret\"}");
        assertEquals("C3", parcel.number);
        assertNull(parcel.token);
        // token is set by hand so that the write check shows the field is left out of the output,
        // not merely null.
        parcel.token = "secret";
        assertEquals("{\"number\":\"C3\"}", write(adapter, parcel));
    }

    /**
     * read upper-cases and write wraps in angle brackets, so each direction leaves its own mark in
     * the results.
     */
    public static class UpperCase extends TypeAdapter<String> {
        @Override
        public String read(JsonReader in) throws IOException {
            return in.nextString().toUpperCase();
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value("<" + value + ">");
        }
    }

    static class Coded {
        @JsonAdapter(UpperCase.class)
        String code;
    }

    @Test
    public void annotatedAdapterIsUsed() throws IOException {
        TypeAdapter<Coded> adapter = adapter(Field::getName, Excluder.DEFAULT, Coded.class);

        Coded coded = read(adapter, "{\"code\":\"abc\"}");
        assertEquals("ABC", coded.code);
        // The stored ABC is written through UpperCase as <ABC>, which shows that the annotated
        // adapter also serves writing.
        assertEquals("{\"code\":\"<ABC>\"}", write(adapter, coded));
    }

    /**
     * The annotation gives number the JSON name no, which equals the plain name of the second
     * field.
     */
    static class Duplicate {
        @SerializedName("no")
        String number;
        String no;
    }

    @Test(expected = IllegalArgumentException.class)
    public void duplicateJsonNameIsRefused() {
        adapter(Field::getName, Excluder.DEFAULT, Duplicate.class);
    }

    private static <T> TypeAdapter<T> adapter(FieldNamingStrategy namingPolicy, Excluder excluder, Class<T> type) {
        q factory = new q(new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()), namingPolicy,
                excluder);
        return factory.create(new Gson(), TypeToken.get(type));
    }

    private static <T> T read(TypeAdapter<T> adapter, String json) throws IOException {
        return adapter.read(new JsonReader(new StringReader(json)));
    }

    private static <T> String write(TypeAdapter<T> adapter, T value) throws IOException {
        StringWriter json = new StringWriter();
        // The JsonWriter has no indent set, so the output is compact and can match the expected
        // strings exactly.
        adapter.write(new JsonWriter(json), value);
        return json.toString();
    }
}
