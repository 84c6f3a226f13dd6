package com.obridor.baselib.utils;

import java.util.Collection;

public class CollectionUtil {
    /** True for null or a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for null or an array without elements. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
