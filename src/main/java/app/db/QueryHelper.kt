/*
 * Cannot be created from outside, since its constructor is private, and its companion is empty.
 */
package app.db

class QueryHelper private constructor() {
    companion object {}
}
