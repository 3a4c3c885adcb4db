package com.ralriro.liangping.android.util;

import java.util.ArrayList;

/**
 * Static helpers for creating lists.
 */
public class ListUtils {
    
    /**
     * Creates an empty ArrayList instance in a way that doesn't require you to
     * re-declare the type arguments. For example, this:
     * <code>ArrayList<String> foo = new ArrayList<String>();</code>
     * could be replaced with this:
     * <code>ArrayList<String> foo = ListUtils.newArrayList();</code>
     * 
     * @return an empty ArrayList
     */
    public static <E> ArrayList<E> newArrayList() {
        // The element type is inferred from the assignment target.
        return new ArrayList<E>();
    }
    
}
