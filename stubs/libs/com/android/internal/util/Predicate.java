// Stands in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.14.1 calls and Android 9 and later no longer ship.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
