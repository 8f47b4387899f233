package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.j;
import com.google.gson.jpush.k;
import com.google.gson.jpush.internal.af;
import com.google.gson.jpush.internal.b;
import com.google.gson.jpush.internal.f;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements am {
    private static final String z;

    // Decoded once at class load.
    static {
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

    final f constructorConstructor;
    private final j fieldNamingPolicy;
    private final com.google.gson.jpush.internal.s excluder;

    public q(f fVar, j fieldNamingPolicy, com.google.gson.jpush.internal.s excluder) {
        this.constructorConstructor = fVar;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    // Used by the bound field to pick the adapter for a field's type.
    static al access$2600(q factory, k gson, Field field, com.google.gson.jpush.a.a fieldType) {
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        if (annotation != null) {
            al adapter = g.a(factory.constructorConstructor, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return gson.a(fieldType);
    }

    private List<String> getFieldNames(Field field) {
        j fieldNamingPolicy = this.fieldNamingPolicy;
        com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        List<String> localLinkedList = new LinkedList<>();
        if (annotation == null) {
            localLinkedList.add(fieldNamingPolicy.a(field));
            return localLinkedList;
        }
        localLinkedList.add(annotation.a());
        for (String str : annotation.b()) {
            localLinkedList.add(str);
        }
        return localLinkedList;

    }


    private Map<String, t> getBoundFields(k gson, com.google.gson.jpush.a.a<?> type, Class<?> raw) {
        Map<String, t> result = new LinkedHashMap<>();
        if (!raw.isInterface()) {
            Type declaredType = type.b();
            com.google.gson.jpush.a.a<?> current = type;
            Class<?> current0 = raw;
            while (current0 != Object.class) {
                for (Field field : current0.getDeclaredFields()) {
                    boolean serialize = include(field, true);
                    boolean deserialize = include(field, false);
                    if (serialize || deserialize) {
                        field.setAccessible(true);
                        Type fieldType = b.a(current.b(), current0, field.getGenericType());
                        t previous = null;
                        List<String> fieldNames = getFieldNames(field);
                        for (int i = 0; i < fieldNames.size(); i++) {
                            String name = fieldNames.get(i);
                            if (i != 0) {
                                serialize = false;
                            }
                            com.google.gson.jpush.a.a<?> fieldTypeToken = com.google.gson.jpush.a.a.a(fieldType);
                            t replaced = result.put(name, new r(this, name, serialize, deserialize, gson, field, fieldTypeToken, af.a((Type) fieldTypeToken.a())));
                            if (previous == null) {
                                previous = replaced;
                            }
                        }
                        if (previous != null) {
                            throw new IllegalArgumentException(declaredType + z + previous.g);
                        }
                    }
                }
                current = com.google.gson.jpush.a.a.a(b.a(current.b(), current0, current0.getGenericSuperclass()));
                current0 = current.a();
            }
        }
        return result;
    }

    private boolean include(Field f, boolean serialize) {
        com.google.gson.jpush.internal.s excluder = this.excluder;
        if (excluder.a(f.getType(), serialize)) {
            return false;
        }
        if (excluder.a(f, serialize)) {
            return false;
        }
        return true;
    }


    @Override
    public <T> al<T> a(k gson, com.google.gson.jpush.a.a<T> type) {
        Class<? super T> raw = type.a();
        if (Object.class.isAssignableFrom(raw)) {
            return new s<T>(this.constructorConstructor.a(type), getBoundFields(gson, type, raw), (byte) 0);
        }
        return null;
    }
}
