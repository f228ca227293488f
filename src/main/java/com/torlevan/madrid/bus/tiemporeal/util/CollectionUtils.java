/*
 * Static helpers: a sublist that empties or clamps bad bounds instead of throwing, and a
 * title-case converter for display names.
 */
package com.torlevan.madrid.bus.tiemporeal.util;

import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    /**
     * Get Sublist secure
     */
    public static <T> List<T> safeSubList(List<T> list, int fromIndex, int toIndex) {

        List<T> result;
        if (list == null) {
            result = Collections.emptyList();
        } else {
            int size = list.size();
            // Requests with no overlap return an immutable empty list. Otherwise the bounds are
            // clamped, so size 5 with (-2, 10) yields subList(0, 5), a view backed by list.
            if (fromIndex >= size || toIndex <= 0 || fromIndex >= toIndex) {
                result = Collections.emptyList();
            } else {
                fromIndex = Math.max(0, fromIndex);
                toIndex = Math.min(size, toIndex);
                result = list.subList(fromIndex, toIndex);
            }
        }

        return result;
    }

    /**
     * Get Camel Case
     */
    public static String toCamelCase ( String init ) {
        if ( init == null )
            return null;

        init = init.replace("-"," - ").replace(".",". ");
        final StringBuilder ret = new StringBuilder(init.length());

        for ( final String word : init.split(" ") ) {
            if ( !word.isEmpty() ) {
                ret.append(word.substring(0, 1).toUpperCase());
                ret.append(word.substring(1).toLowerCase());
            }
            // Spaces go back between words until the builder reaches the expanded length, so "AV.
            // X" expands to "AV.  X" and ends as "Av.  X" with no trailing space.
            if ( !(ret.length() == init.length()) )
                ret.append(" ");
        }

        return ret.toString();
    }
}
