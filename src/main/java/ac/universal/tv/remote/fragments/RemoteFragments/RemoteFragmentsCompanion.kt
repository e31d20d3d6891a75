/*
 * Declares an empty class with no members, state or behavior.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

class RemoteFragmentsCompanion
