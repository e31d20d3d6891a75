package mqtt

import ac.universal.tv.remote.widget.HisenseTvController
import logging.AppLogger
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * The Hisense controller's connect listener. Once the TV's broker accepts, it subscribes to the
 * mobile side of the TV's topic tree, where the TV answers the requests published under
 * /remoteapp/tv/...; without it no reply reaches the controller's callback.
 */
class ConnectActionListener(
    private val controller: HisenseTvController,
    private val onConnected: () -> Unit,
    private val onFailed: (Throwable?) -> Unit
) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken) {
        asyncActionToken.client.subscribe("/remoteapp/mobile/#", 0)
        onConnected()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        AppLogger.w("MQTT connection failed: ${exception?.message}")
        onFailed(exception)
    }
}
