/*
 * Suspends for the next item on the controller's responseChannel and passes it to parse. It
 * applies no topic filter and no timeout.
 */
package ac.universal.tv.remote.widget

class WaitForResponseLambda(private val controller: HisenseTvController, private val parse: (String) -> Any?) {

    suspend operator fun invoke(): Any? {
        val rawResponse = controller.responseChannel.receive() as String

        return parse(rawResponse)
    }
}
