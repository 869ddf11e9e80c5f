/*
 * Exposes comparison and min/max helpers as static methods that delegate directly to
 * ComparatorFunctions or MinMaxFunctions. The class adds no logic, so behaviour on ties, nulls or
 * empty input is whatever those delegates do.
 */
package comparison;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public abstract class ComparatorUtil extends ComparatorsBase {
    public static <T> Comparator<T> compareBy(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparatorFunctions.compareBy(selectors);
    }

    public static int compareValues(Comparable<?> a, Comparable<?> b) {
        return ComparatorFunctions.compareValues(a, b);
    }

    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparatorFunctions.naturalOrder();
    }

    /**
     * At least one value is always given through a; b may be empty, in which case only a is
     * compared.
     */
    public static float maxOf(float a, float... b) {
        return MinMaxFunctions.maxOf(a, b);
    }

    public static float minOf(float a, float... b) {
        return MinMaxFunctions.minOf(a, b);
    }
}
