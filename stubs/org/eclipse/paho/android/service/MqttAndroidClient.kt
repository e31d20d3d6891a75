/*
 * Stand-in for org.eclipse.paho.android.service.MqttAndroidClient (served on Maven Central as
 * org.eclipse.paho.android.service 1.1.1, but built on android.support.v4's LocalBroadcastManager,
 * which no registry this build uses serves, and on a bound MqttService). It hands the work on to
 * the served Paho MQTT v3 client, in memory, with the constructor the app calls.
 */
package org.eclipse.paho.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

open class MqttAndroidClient(context: Context, serverURI: String, clientId: String) :
    MqttAsyncClient(serverURI, clientId, MemoryPersistence())
