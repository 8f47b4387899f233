/*
 * Builds reflection-based Gson type adapters for ordinary classes. create gets a constructor for
 * the requested type and a map from JSON name to bound field, and passes both to s. getBoundFields
 * walks the class and then each superclass up to Object. It keeps each field that the Excluder
 * lets through for at least one direction, resolves the field's generic type against the concrete
 * type being walked, and records one entry per JSON name from getFieldNames. getFieldAdapter is
 * static and package-visible, and it reads the factory's constructorConstructor.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements TypeAdapterFactory {
    /**
     * Text placed between the declared type and the clashing JSON name in the duplicate-field
     * error; the static block sets it once.
     */
    private static final String z;

    // Decoded once at class load.
    static {
        // Each character is XORed with one of five fixed keys, chosen by its index modulo 5, and
        // the result is interned.
        char[] toCharArray = "".toCharArray();
        int length = toCharArray.length;
        int i = 0;
        if (length > i) {
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 23;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 127;
                        break;
                    case 3:
                        key = 40;
                        break;
                    default:
                        key = 86;
                        break;
                }
                toCharArray[i] = (char) (key ^ toCharArray[i]);
                i++;
            } while (length > i);
        }
        z = new String(toCharArray).intern();
    }

    final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public q(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    // Used by the bound field to pick the adapter for a field's type.
    static TypeAdapter<?> getFieldAdapter(q factory, Gson gson, Field field, TypeToken<?> fieldType) {
        // A @JsonAdapter annotation on the field wins; when it is absent, or g.getTypeAdapter
        // returns null, Gson's own adapter for the resolved field type is used instead.
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        if (annotation != null) {
            TypeAdapter<?> adapter = g.getTypeAdapter(factory.constructorConstructor, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return gson.getAdapter(fieldType);
    }

    private List<String> getFieldNames(Field field) {
        FieldNamingStrategy fieldNamingPolicy = this.fieldNamingPolicy;
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        List<String> fieldNames = new LinkedList<>();
        // Without @SerializedName the single name comes from the naming policy; with it, the
        // annotation value comes first and each alternate follows in declared order, and
        // getBoundFields relies on that order because only index 0 is serialized.
        if (annotation == null) {
            fieldNames.add(fieldNamingPolicy.translateName(field));
            return fieldNames;
        }
        fieldNames.add(annotation.value());
        for (String alternate : annotation.alternate()) {
            fieldNames.add(alternate);
        }
        return fieldNames;

    }


    private Map<String, t> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, t> result = new LinkedHashMap<>();
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (!raw.isInterface()) {
            Type declaredType = type.getType();
            TypeToken<?> current = type;
            Class<?> currentRaw = raw;
            // current tracks the resolved generic type at each level, so for example a field T
            // value in Box<T>, requested as Box<String>, resolves to String.
            while (currentRaw != Object.class) {
                for (Field field : currentRaw.getDeclaredFields()) {
                    boolean serialize = include(field, true);
                    boolean deserialize = include(field, false);
                    if (serialize || deserialize) {
                        // Lets private and protected fields be read and written by reflection.
                        field.setAccessible(true);
                        Type fieldType = $Gson$Types.resolve(current.getType(), currentRaw, field.getGenericType());
                        t previous = null;
                        List<String> fieldNames = getFieldNames(field);
                        for (int i = 0; i < fieldNames.size(); i++) {
                            String name = fieldNames.get(i);
                            // Only the primary name is written on serialization, and alternates
                            // are read-only. E.g. value "id" with alternate {"uid"} gives "id"
                            // (both ways) and "uid" (deserialize only).
                            if (i != 0) {
                                serialize = false;
                            }
                            TypeToken<?> fieldTypeToken = TypeToken.get(fieldType);
                            // put returns any earlier entry under the same name, and only the
                            // first such entry per field is kept for the error. Subclass fields
                            // are visited before superclass fields, so a clash is detected while
                            // the superclass field is being added.
                            t replaced = result.put(name, new r(this, name, serialize, deserialize, gson, field, fieldTypeToken, Primitives.isPrimitive(fieldTypeToken.getRawType())));
                            if (previous == null) {
                                previous = replaced;
                            }
                        }
                        if (previous != null) {
                            // Two fields that map to one JSON name are rejected rather than
                            // letting one replace the other in the map.
                            throw new IllegalArgumentException(declaredType + z + previous.name);
                        }
                    }
                }
                // Resolves the superclass's generic type against the current one, so type
                // arguments supplied by a subclass stay known at the next level up.
                current = TypeToken.get($Gson$Types.resolve(current.getType(), currentRaw, currentRaw.getGenericSuperclass()));
                currentRaw = current.getRawType();
            }
        }
        return result;
    }

    private boolean include(Field f, boolean serialize) {
        Excluder excluder = this.excluder;
        // A field is dropped for a direction if the Excluder rejects either its declared class or
        // the field itself; getBoundFields asks once for serialization and once for
        // deserialization.
        if (excluder.excludeClass(f.getType(), serialize)) {
            return false;
        }
        if (excluder.excludeField(f, serialize)) {
            return false;
        }
        return true;
    }


    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (Object.class.isAssignableFrom(raw)) {
            // The map keeps insertion order: subclass fields first, and each class's fields in the
            // order getDeclaredFields returns them.
            return new s<T>(this.constructorConstructor.get(type), getBoundFields(gson, type, raw));
        }
        return null;
    }
}
