package iterable.util;

import java.util.Iterator;

/**
 * A helper class that wraps an {@link Iterator Iterator<Object>} such that the
 * value returned by {@link #next()} is a {@link ValueDescription} of the
 * wrapped iterator's next value.
 */
public final class WrappingIterator implements Iterator<Object> {

	/**
	 * Creates a new WrappingIterator that wraps the specified iterator.
	 *
	 * @param iterator the iterator to wrap.
	 */
	public WrappingIterator(final Iterator<Object> iterator) {
		this.delegate = iterator;
	}

	@Override
    public final boolean hasNext() {
		return this.delegate.hasNext();
	}


	@Override
    public final Object next() {
		// Every call creates a new ValueDescription, even when the wrapped value repeats.
		return new ValueDescription(this.delegate.next());
	}


	@Override
    public final void remove() {
		// Removal is delegated, so an ArrayIterator delegate throws UnsupportedOperationException.
		this.delegate.remove();
	}


	public final Iterator<Object> delegate;

}
