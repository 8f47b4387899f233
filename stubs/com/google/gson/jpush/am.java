// Stand-in for the push SDK's bundled Gson type adapter factory (am): gives the adapter for a type, or null.
package com.google.gson.jpush;

import com.google.gson.jpush.a.a;

public interface am {

    <T> al<T> a(k gson, a<T> type);
}
