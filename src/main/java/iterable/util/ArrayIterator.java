package iterable.util;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * A helper class that turns an array (of any type) into an {@link Iterator
 * Iterator<Object>}.
 *
 *
 */
public final class ArrayIterator implements Iterator<Object> {

	/**
	 * Creates a new ArrayIterator from the specified Array object.
	 *
	 * @param array the array to iterate over.
	 */
	public ArrayIterator(final Object array) {
		// Primitive arrays also pass this check because Array boxes their elements. A null
		// argument throws NullPointerException here.
		if (!array.getClass().isArray()) {
			throw new IllegalArgumentException("not an array");
		}

		this.array = array;
		this.position = 0;
	}

	@Override
    public final boolean hasNext() {
		return this.position < Array.getLength(this.array);
	}


	@Override
    public final Object next() {
		// Returns the element at position, then advances position by one.
		return Array.get(this.array, this.position++);
	}

	@Override
    public final void remove() {
			throw new UnsupportedOperationException("cannot remove items from an array");
	}


	public final Object array;
	public int position;

}
