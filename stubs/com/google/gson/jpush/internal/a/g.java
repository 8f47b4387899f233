// Stand-in for the push SDK's bundled Gson adapter-annotation helper (internal.a.g): makes the adapter that a field's
// annotations.b names, through the constructor maker; a named factory may answer null.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.annotations.b;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.k;

final class g {

    static al<?> a(f constructors, k gson, com.google.gson.jpush.a.a<?> type, b annotation) {
        Object adapter = constructors.a(com.google.gson.jpush.a.a.a(annotation.a())).construct();
        if (adapter instanceof al) {
            return (al<?>) adapter;
        }
        if (adapter instanceof am) {
            return ((am) adapter).a(gson, type);
        }
        throw new IllegalArgumentException("@b names neither an al nor an am: " + annotation.a().getName());
    }
}
