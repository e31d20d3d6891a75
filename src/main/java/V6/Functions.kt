package V6

/** An item action with nothing handed in (the popup's open and queue items). */
typealias a_2 = () -> Any

/** An action that takes one value. */
typealias b_2 = (Any?) -> Any?
