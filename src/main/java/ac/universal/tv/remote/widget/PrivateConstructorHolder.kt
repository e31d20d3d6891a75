/*
 * Has only a private constructor, so no outside code can create an instance.
 */
package ac.universal.tv.remote.widget

class PrivateConstructorHolder
private constructor()
