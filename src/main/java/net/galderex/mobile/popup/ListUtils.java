/*
 * Linear search returning the index of the first element equal to the object, or NOT_FOUND (-1).
 */
package net.galderex.mobile.popup;

import java.util.List;

public final class ListUtils {
    public static int NOT_FOUND = -1;

    public static <T> int indexOf(List<T> objects, T object) {
        for (int i = 0; i < objects.size(); i++) {
            final T element = objects.get(i);
            // Null elements are skipped, so searching for null always returns -1.
            if (element != null && element.equals(object)) {
                return i;
            }
        }
        return NOT_FOUND;
    }
}
