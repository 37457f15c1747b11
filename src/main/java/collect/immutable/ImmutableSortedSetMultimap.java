/*
 * Immutable multimap that holds the values of each key as a set, sorted when a value comparator is
 * given. The builder passes its key-to-values entries to fromEntries, sorted by key when a key
 * comparator is set. fromEntries turns each value collection into a set, skips empty ones and
 * totals the size.
 */
package collect.immutable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

public class ImmutableSortedSetMultimap<K, V> extends ImmutableMultimap<K, V> {
    private final transient ImmutableSet<V> valueSet;

    /**
     * A null comparator means the values are unordered, so a plain empty set is used.
     */
    private static <V> ImmutableSet<V> emptyValueSet(Comparator<? super V> comparator) {
        return comparator == null ? ImmutableSet.of() : ImmutableSortedSet.emptySorted(comparator);
    }

    ImmutableSortedSetMultimap(ImmutableMap<K, ImmutableSet<V>> map, int size, Comparator<? super V> comparator) {
        super(map, size);
        this.valueSet = emptyValueSet(comparator);
    }

    public static <K, V> ImmutableSortedSetMultimap<K, V> empty() {
        // All empty multimaps share one instance through an unchecked cast.
        return (ImmutableSortedSetMultimap<K, V>) EmptyImmutableSetMultimap.INSTANCE;
    }

    private static <V> ImmutableSet<V> valueSetOf(Comparator<? super V> comparator, Collection<? extends V> collection) {
        return comparator == null ? ImmutableSet.copyOf(collection) : ImmutableSortedSet.copyOf(comparator, collection);
    }

    static <K, V> ImmutableSortedSetMultimap<K, V> fromEntries(Collection<? extends Map.Entry<? extends K, ? extends Collection<? extends V>>> collection, Comparator<? super V> comparator) {
        if (collection.isEmpty()) {
            return empty();
        }
        ImmutableMap.Builder<K, ImmutableSet<V>> builder = new ImmutableMap.Builder<>(collection.size());
        // size adds up the sizes of the stored sets, so comparator-equal duplicates removed by the
        // sorted set are not counted; for example, values {2,2,5} add 2.
        int size = 0;
        for (Map.Entry<? extends K, ? extends Collection<? extends V>> entry : collection) {
            K key = entry.getKey();
            ImmutableSet<V> values = valueSetOf(comparator, entry.getValue());
            // keys whose value collection is empty are left out
            if (values.isEmpty()) continue;
            builder.put(key, values);
            size += values.size();
        }
        return new ImmutableSortedSetMultimap<>(builder.b(), size, comparator);
    }

    public static final class Builder<K, V> extends ImmutableMultimap.Builder<K, V> {
        public ImmutableSortedSetMultimap<K, V> build() {
            Collection collection = this.builderMap.entrySet();
            // Without a key comparator, the keys keep the order of builderMap's entry set.
            if (this.keyComparator != null) {
                collection = Ordering.from(this.keyComparator).onKeys().b(collection);
            }
            return ImmutableSortedSetMultimap.fromEntries(collection, this.valueComparator);
        }
    }
}
