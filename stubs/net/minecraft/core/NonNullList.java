// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes nulls and can grow, unlike Minecraft's NonNullList; the default value is ignored here.
 */
public class NonNullList<E> extends ArrayList<E> {
    private NonNullList(List<E> elements) {
        super(elements);
    }

    @SafeVarargs
    public static <E> NonNullList<E> of(E defaultValue, E... elements) {
        return new NonNullList<>(List.of(elements));
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(Collections.nCopies(size, defaultValue));
    }
}
