package iterable.util;

import t7.e_2;

/**
 * A helper class that turns a value into a {@link e_2}.
 *
 *
 */
public final class ValueDescription implements e_2 {

	/**
	 * Creates a new <code>ValueDescription</code> describing the specified value.
	 *
	 * @param value the value to describe.
	 */
	public ValueDescription(final Object value) {
		this.value = value;
	}


	/**
	 * Casts to t7.a_2, so any other description type throws ClassCastException.
	 */
	@Override
    public final void describeTo(final t7.c_2 description) {
		((t7.a_2)description).c(this.value);
	}


	public final Object value;

}
