/*
 * Static helpers over iterators: a bulk add, an element-wise comparison, reading one element with
 * a fallback, and a one-shot iterator.
 */
package collect.immutable;

import base.Objects;
import base.Preconditions;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Iterators {
    public static <T> boolean addAll(Collection<T> collection, Iterator<? extends T> iterator) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(iterator);
        boolean changed = false;
        while (iterator.hasNext()) {
            // Every element is added, and |= keeps changed true once any add has reported a
            // change.
            changed |= collection.add(iterator.next());
        }
        return changed;
    }

    /**
     * Consumes both iterators up to the first mismatch. {1,2} against {1,2,3} compares two pairs,
     * then fails because iterator2 still holds 3.
     */
    public static boolean elementsEqual(Iterator<?> iterator, Iterator<?> iterator2) {
        while (iterator.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }
            if (Objects.equal(iterator.next(), iterator2.next())) continue;
            return false;
        }
        return !iterator2.hasNext();
    }

    public static <T> T getNext(Iterator<? extends T> iterator, T defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    public static <T> UnmodifiableIterator<T> singletonIterator(T value) {
        return new UnmodifiableIterator<T>(){
            // Set by the first call to next, after which hasNext is false and next throws.
            boolean done;

            @Override
            public boolean hasNext() {
                return !this.done;
            }

            @Override
            public T next() {
                if (!this.done) {
                    this.done = true;
                    return value;
                }
                throw new NoSuchElementException();
            }
        };
    }
}
