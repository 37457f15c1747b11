/*
 * Base for immutable sorted sets ordered by a stored comparator. The factories copy an iterable
 * into an array, sort it, drop comparator-equal duplicates and wrap the result in a
 * RegularImmutableSortedSet, reusing an existing full set or a shared empty one where they can.
 * Range views check their bounds here and delegate to the abstract Impl methods. floor, ceiling,
 * lower, higher, first and last are derived from those views and the two iterators.
 */
package collect.immutable;

import base.Preconditions;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;

public abstract class ImmutableSortedSet<E> extends ImmutableSortedSetFauxverideShim<E> implements NavigableSet<E>, SortedIterable<E> {
    /**
     * Cached descending view, filled lazily by descendingSet, after which the two sets point at
     * each other.
     */
    transient ImmutableSortedSet<E> reverse;
    final transient Comparator<? super E> comparator;

    ImmutableSortedSet(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }

    public static <E> ImmutableSortedSet<E> copyOf(Comparator<? super E> comparator, Collection<? extends E> collection) {
        return ImmutableSortedSet.copyOfIterable(comparator, collection);
    }

    /**
     * The raw cast lets a wildcard-typed comparator be called on plain Objects.
     */
    static int compareWith(Comparator<?> comparator, Object left, Object right) {
        return ((Comparator) comparator).compare(left, right);
    }

    /**
     * The natural ordering shares one empty set, while any other comparator gets a new empty set
     * that keeps it.
     */
    static <E> RegularImmutableSortedSet<E> emptySorted(Comparator<? super E> comparator) {
        if (Ordering.natural().equals(comparator)) {
            return (RegularImmutableSortedSet<E>) RegularImmutableSortedSet.NATURAL_EMPTY_SET;
        }
        return new RegularImmutableSortedSet<E>(ImmutableList.of(), comparator);
    }

    /**
     * Sorts, compacts and nulls the tail of elements in place, using only its first count slots.
     * Example with natural order, elements {3,1,3,2} and count 4: sorting gives {1,2,3,3}, the
     * loop keeps 1, 2 and 3 so uniqueCount is 3, slot 3 is set to null, and because 3 is not below
     * 4/2 the same array is wrapped with size 3.
     */
    static <E> ImmutableSortedSet<E> construct(Comparator<? super E> comparator, int count, E ... elements) {
        if (count == 0) {
            return ImmutableSortedSet.emptySorted(comparator);
        }
        ObjectArrays.checkElementsNotNull(elements, count);
        Arrays.sort(elements, 0, count, comparator);
        // after sorting, keep only the first of each run the comparator treats as equal
        int uniqueCount = 1;
        for (int i = 1; i < count; ++i) {
            E element = elements[i];
            if (comparator.compare(element, elements[uniqueCount - 1]) == 0) continue;
            elements[uniqueCount++] = element;
        }
        // Clears the leftover slots so that the array past uniqueCount holds no references to the
        // dropped duplicates.
        Arrays.fill(elements, uniqueCount, count, null);
        // The array is trimmed only when less than half of it is used: ten equal elements give
        // uniqueCount 1, and since 1 < 5 they are copied to a one-slot array.
        Object[] array = uniqueCount < elements.length / 2 ? Arrays.copyOf(elements, uniqueCount) : elements;
        return new RegularImmutableSortedSet<E>(ImmutableList.asImmutableList(array, uniqueCount), comparator);
    }

    public static <E> ImmutableSortedSet<E> copyOfIterable(Comparator<? super E> comparator, Iterable<? extends E> iterable) {
        Preconditions.checkNotNull(comparator);
        // an immutable sorted set with the same ordering can be reused unless it is a view of a larger set
        if (SortedIterables.hasSameComparator(comparator, iterable) && iterable instanceof ImmutableSortedSet) {
            ImmutableSortedSet<E> original = (ImmutableSortedSet<E>) iterable;
            // A partial view falls through and is copied into a new array of just its own
            // elements.
            if (!original.isPartialView()) {
                return original;
            }
        }
        E[] elements = (E[]) Iterables.toArray(iterable);
        return ImmutableSortedSet.construct(comparator, elements.length, elements);
    }

    abstract ImmutableSortedSet<E> createDescending();

    @Override
    public abstract UnmodifiableIterator<E> descendingIterator();

    /**
     * Calling descendingSet on the result returns this set, because the back link is set before
     * returning.
     */
    @Override
    public ImmutableSortedSet<E> descendingSet() {
        ImmutableSortedSet<E> immutableSortedSet = this.reverse;
        if (immutableSortedSet == null) {
            this.reverse = immutableSortedSet = this.createDescending();
            immutableSortedSet.reverse = this;
        }
        return immutableSortedSet;
    }

    @Override
    public ImmutableSortedSet<E> headSet(E toElement) {
        return this.headSet(toElement, false);
    }

    @Override
    public ImmutableSortedSet<E> headSet(E toElement, boolean inclusive) {
        return this.headSetImpl(Preconditions.checkNotNull(toElement), inclusive);
    }

    abstract ImmutableSortedSet<E> headSetImpl(E toElement, boolean inclusive);

    @Override
    public ImmutableSortedSet<E> subSet(E fromElement, E toElement) {
        return this.subSet(fromElement, true, toElement, false);
    }

    @Override
    public ImmutableSortedSet<E> subSet(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
        Preconditions.checkNotNull(fromElement);
        Preconditions.checkNotNull(toElement);
        // fromElement must not sort after toElement, though equal bounds are allowed.
        Preconditions.checkArgument(this.comparator.compare(fromElement, toElement) <= 0);
        return this.subSetImpl(fromElement, fromInclusive, toElement, toInclusive);
    }

    abstract ImmutableSortedSet<E> subSetImpl(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive);

    @Override
    public ImmutableSortedSet<E> tailSet(E fromElement) {
        return this.tailSet(fromElement, true);
    }

    @Override
    public ImmutableSortedSet<E> tailSet(E fromElement, boolean inclusive) {
        return this.tailSetImpl(Preconditions.checkNotNull(fromElement), inclusive);
    }

    abstract ImmutableSortedSet<E> tailSetImpl(E fromElement, boolean inclusive);

    int compareElements(Object left, Object right) {
        return ImmutableSortedSet.compareWith(this.comparator, left, right);
    }

    @Override
    public E ceiling(E element) {
        // Returns the least element at or above element, taken from an inclusive tail view, or
        // null when that view is empty.
        return Iterables.getFirst(this.tailSet(element, true), null);
    }

    @Override
    public Comparator<? super E> comparator() {
        return this.comparator;
    }

    @Override
    public E first() {
        return this.unmodifiableIterator().next();
    }

    @Override
    public E floor(E element) {
        // Returns the largest element at or below element, read from the top end of the inclusive
        // head view, or null if that view is empty.
        return Iterators.getNext(this.headSet(element, true).descendingIterator(), null);
    }

    @Override
    public E higher(E element) {
        return Iterables.getFirst(this.tailSet(element, false), null);
    }

    /**
     * The set cannot change, so the removing operations always throw.
     */
    @Deprecated
    @Override
    public final E pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E pollLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return this.unmodifiableIterator();
    }

    @Override
    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    @Override
    public E last() {
        // The greatest element is the first one the descending iterator yields.
        return this.descendingIterator().next();
    }

    @Override
    public E lower(E element) {
        // Works like floor but uses an exclusive head view, so element itself is never returned.
        return Iterators.getNext(this.headSet(element, false).descendingIterator(), null);
    }
}
