package app.remote

import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.connections.activity.SearchResultCallback
import ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.EmptyDialogClickListener
import ac.universal.tv.remote.fragments.RemoteFragments.PowerOffClickListener
import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.widget.HisenseTvController
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.res.Configuration
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import androidx.core.view.D_2
import androidx.core.view.N0_2
import androidx.core.view.g_2
import androidx.core.view.j_2
import androidx.media3.common.f_2
import androidx.media3.common.h_2
import androidx.room.driver.i_2
import androidx.viewpager2.widget.ViewPager2
import app.db.RequestContext
import app.fling.player.PlayerOperation
import app.remote.dispatch.AppPrefs
import markers.IntRange
import markers.RangeHelper
import appbar.CollapsingLayout
import apps.AppEntry
import audio.AudioAttributesApi29
import browser.ImageUrlCallback
import com.amazon.whisperlink.service.DeviceCallback
import com.amazon.whisperlink.service.fling.media.SimplePlayer
import com.bumptech.glide.load.engine.cache.m_2
import com.bumptech.glide.load.engine.p_2
import com.bumptech.glide.load.engine.t_2
import com.connectsdk.device.ConnectableDevice
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.common.reflect.w_2
import com.calvavex.ecp.core.KeyPressKeyValues
import app.remote2.RemoteState
import encoders.JsonEncoderConfig
import encoders.JsonObjectEncoderContext
import executor.JobExecutor
import fab.CollapsedSize
import fab.ExtendedFabButton
import java.io.IOException
import java.io.StringWriter
import java.nio.file.Paths
import java.util.Objects
import kotlin.text.B_2
import logging.AppLogger
import mqtt.MqttPayload
import org.apache.thrift.TApplicationException
import org.apache.thrift.protocol.n_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pager.PageChangeListener
import platform.DeviceInfo
import pool.ObjectFactory
import popupmenu.BaseMenuPresenter
import popupmenu.CascadingMenuInfo
import popupmenu.CascadingMenuPopup
import popupmenu.MenuBuilder
import popupmenu.MenuItemImpl
import popupmenu.MenuPresenterCallback
import popupmenu.SubMenuBuilder
import roku.Power
import roku.RequestCallback
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import sql.QueryProgram
import sql.SqlQuery
import support.PageAccessibilityProvider
import tasks.HoverRunnable
import F8.TokenHolder
import widget.ActionMenuPresenter
import widget.JobFactoryArgs
import widget.MenuItemHoverListener
import widget.PreviousPageCommand
import widget.ViewCallback

// Shared implementation of several callbacks: [kind] selects the behaviour, [target] holds the object it works on.
open class TaggedAdapter : j_2, ObjectFactory, ImageUrlCallback, D_2, MenuItemHoverListener, MenuPresenterCallback,
    PreviousPageCommand, ViewCallback, CollapsedSize, PageChangeListener, RequestCallback, g_2, SqlQuery,
    PlayerOperation, m_2, AdViewParentApi {

    /**
     * kind picks which interface behaviour applies to target. The typed constructors fix it: 6 for
     * the app list, 22 for content info, 23 for audio attributes.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The capture policy setter exists only from API 29. The later call is only made from API 32.
     */
    constructor(attributes: h_2) {
        this.kind = 23
        val builder: AudioAttributes.Builder = AudioAttributes.Builder().setContentType(attributes.a)
            .setFlags(attributes.b)
            .setUsage(attributes.c)
        val sdkInt: Int = DeviceInfo.sdkInt
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, attributes.d)
        }
        if (sdkInt >= 32) {
            f_2.f(builder, attributes.e)
        }
        this.target = builder.build()
    }

    /**
     * A null array gives an empty list. Elements that are not JSON objects are skipped, so [{...},
     * 5, {...}] yields two entries.
     */
    constructor(arrayList: JSONArray?) {
        this.kind = 6
        var arrayList2: ArrayList<Any> = ArrayList()
        if (arrayList != null) {
            var i2 = 0
            while (i2 < arrayList.length()) {
                val appEntry: JSONObject? = arrayList.optJSONObject(i2)
                if (appEntry != null) {
                    arrayList2.add(AppEntry(appEntry))
                }
                i2 = i2 + 1
            }
        }
        this.target = arrayList2
    }

    constructor(info: ContentInfo) {
        this.kind = 22
        this.target = info
    }

    /**
     * Only kind 5 gets a target here: the three-slot array that push uses. Other kinds keep a null
     * target until one is assigned.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            5 -> {
                this.target = arrayOfNulls<TokenHolder?>(3)
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedAdapter? = null

        // Lazily creates the shared keystore holder.
        @JvmStatic
        fun getInstance(): TaggedAdapter {
            // The fast path reads the volatile field without locking. The second check under the
            // lock ensures that only one instance is created when threads race.
            val elvisResult: TaggedAdapter? = instance
            if (elvisResult != null) {
                return elvisResult
            }
            synchronized(TaggedAdapter::class.java) {
                if (instance == null) {
                    val localCertificateStore = TaggedAdapter(0)
                    Paths.get("androidtv.keystore").toFile()
                    localCertificateStore.target = "KeyStore_Password".toCharArray()
                    instance = localCertificateStore
                }
                return instance!!
            }
        }
    }

    /**
     * The presenter's own root menu is never selectable. For sub menus the callback decides, and
     * the answer is false without a callback. A sub menu without an item throws.
     */
    override fun isSelectable(subMenu: MenuBuilder): Boolean {
        val presenter: BaseMenuPresenter = this.target as ActionMenuPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        (subMenu as SubMenuBuilder).item!!
        val callback: MenuPresenterCallback? = presenter.callback
        return if (callback != null) callback.isSelectable(subMenu) else false
    }

    override fun a(): Uri? {
        return (this.target as ContentInfo).getLinkUri()
    }

    /**
     * Closing from the root closes the whole cascade of open sub menus before the callback is
     * told.
     */
    override fun onItemSelected(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback: MenuPresenterCallback? = (this.target as ActionMenuPresenter).callback
        if (callback != null) {
            callback.onItemSelected(menu, allMenusAreClosing)
        }
    }

    override fun c(): ClipData {
        return (this.target as ContentInfo).getClip()
    }

    override fun create(): Any {
        val parts = this.target as JobFactoryArgs
        val diskCacheExecutor = parts.diskCacheExecutor as JobExecutor
        val jobListener = parts.jobListener as p_2
        val resourceListener = parts.resourceListener as p_2
        val sourceExecutor = parts.sourceExecutor as JobExecutor
        val sourceUnlimitedExecutor = parts.sourceUnlimitedExecutor as JobExecutor
        val animationExecutor = parts.animationExecutor as JobExecutor
        val pool = parts.pool as w_2
        // The constructor takes the four executors first, then the two listeners, then the pool.
        // This differs from the order the fields are read above.
        return t_2(
            diskCacheExecutor,
            sourceExecutor,
            sourceUnlimitedExecutor,
            animationExecutor,
            jobListener,
            resourceListener,
            pool
        )
    }

    /**
     * The target index is the current page minus one, so it is -1 on the first page. The move
     * happens only when the pager's t flag is set, yet true is returned in every case.
     */
    override fun selectPreviousPage(view: View): Boolean {
        val i: Int = (view as ViewPager2).getCurrentItem() - 1
        val viewPager: ViewPager2 = (this.target as PageAccessibilityProvider).viewPager as ViewPager2
        if (viewPager.t) {
            viewPager.d(i, true)
        }
        return true
    }

    override fun removeCallbacks(menu: MenuBuilder, item: MenuItemImpl) {
        (this.target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun f(): Int {
        return (this.target as ContentInfo).getFlags()
    }

    override fun getCollapsedPadding2(): Int {
        return (this.target as ExtendedFabButton).getCollapsedPadding()
    }

    override fun getExtras(): Bundle? {
        return (this.target as ContentInfo).getExtras()
    }

    override fun getHeight(): Int {
        return (this.target as ExtendedFabButton).getCollapsedSize()
    }

    /**
     * The collapsed size is used for both sides, so a collapsed size of 56 gives 56 x 56 params.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = this.target as ExtendedFabButton
        return ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize())
    }

    override fun getWidth(): Int {
        return (this.target as ExtendedFabButton).getCollapsedSize()
    }

    override fun playImageUrls(url: String) {
        val browserActivity2: BrowserActivity = this.target as BrowserActivity
        browserActivity2.mediaType = 0
        // If there is no image list, the null result makes this cast throw.
        val list3 = BrowserActivity.getImageLinks()?.map { it.url }?.toMutableList() as ArrayList<String>
        val array: ArrayList<Media> = ArrayList()
        // mediaType was just set to 0, so every item gets the ".jpg" extension.
        for (imageUrl in list3) {
            val i3: Int = browserActivity2.mediaType
            var str: String = ".mp3"
            if (i3 == 0) {
                str = ".jpg"
            } else if (i3 == 1) {
                str = ".mp4"
            }
            val media = Media(
                0L,
                "",
                0L,
                imageUrl,
                "",
                "",
                imageUrl,
                imageUrl,
                0L,
                0,
                0,
                str,
                imageUrl
            )
            array.add(media)
        }
        // A url not in the list gives -1, which is clamped to 0. For example, with 5 links the
        // index stays within 0..4.
        browserActivity2.currentIndex = RangeHelper.coerceIn(list3.indexOf(url), IntRange(0, list3.size - 1))
        browserActivity2.castMedia(url, "Videos", url, array)
        browserActivity2.loadingDialog?.dismiss()
        AppLogger.logger.debug("get the images urls-->>3 " + url)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun getName(): String {
        return (this.target as i_2).b
    }

    override fun onError(e: Exception) {
        AppLogger.logger.debug("RokuTV Remote RemoteFragment obtainPowerMode onError " + e.message)
    }

    /**
     * SQLite parameters are 1-based, so slot 0 of the arrays is never bound. Type codes: 1 long, 2
     * double, 3 string, 4 blob, 5 null. Any other code leaves that parameter unbound. Codes 3 and
     * 4 throw if their slot holds null.
     */
    override fun bindAll(program: QueryProgram) {
        val query: i_2 = this.target as i_2
        val length: Int = query.e.size
        var i = 1
        while (i < length) {
            when (query.e[i]) {
                1 -> program.bindLong(i, query.f[i])
                2 -> program.bindDouble(i, query.g[i])
                3 -> program.bindString(i, query.h[i]!!)
                4 -> program.bindBlob(i, query.i[i]!!)
                5 -> program.bindNull(i)
                else -> {}
            }
            i = i + 1
        }
    }

    override fun getCollapsedMargin(): Int {
        return (this.target as ExtendedFabButton).getCollapsedPadding()
    }

    override fun n(): ContentInfo {
        return this.target as ContentInfo
    }

    // Sends removeStatusCallback over the Thrift client and reads the reply.
    override fun execute(client: RequestContext): Any? {
        Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + client)
        // The sequence id is incremented before sending, and the reply must carry that same id or
        // the call fails with an out-of-sequence error (code 4). Message type 1 is a Thrift call.
        val message = org.apache.thrift.protocol.m_2("removeStatusCallback", 1.toByte(), ++client.sequenceId)
        val output: n_2 = client.outputProtocol
        output.I(message)
        SimplePlayer.removeStatusCallback_args(this.target as DeviceCallback).write(output)
        output.J()
        output.a.c()
        val input: n_2 = client.inputProtocol
        val response = input.o()
        // Thrift message type 3 is an exception reply. It is read and rethrown instead of parsing
        // a result.
        if (response.b.toInt() == 3) {
            val exception: TApplicationException = TApplicationException.read(input)
            input.p()
            throw exception
        }
        if (response.c != client.sequenceId) {
            throw TApplicationException(4, "removeStatusCallback failed: out of sequence response")
        }
        // The result struct is still read to consume the reply, although this call always returns
        // null.
        SimplePlayer.removeStatusCallback_result().read(input)
        input.p()
        Log.d("PlayerDeviceImpl", "removeStatusListener - returning")
        return null
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(this.target as AdView, configuration)
    }

    /**
     * A "PowerOn" report asks for confirmation before turning off. Any other mode sends the power
     * key at once. A null result only logs.
     */
    override fun onSuccess(o: Any?) {
        val power: Power? = o as Power?
        val remoteFragment2: RokuRemoteFragment = this.target as RokuRemoteFragment
        if (power != null) {
            AppLogger.logger.debug("RokuTV Remote RemoteFragment performPowerAction " + power.mode)
            if (power.mode == "PowerOn") {
                val builder: AlertDialog.Builder = AlertDialog.Builder(remoteFragment2.context)
                builder.setTitle(2131952201)
                builder.setMessage(2131952200)
                builder.setCancelable(true)
                builder.setNegativeButton(android.R.string.cancel, EmptyDialogClickListener())
                builder.setPositiveButton(android.R.string.ok, PowerOffClickListener(remoteFragment2))
                val dialog: Dialog = builder.create()
                dialog.show()
            } else {
                remoteFragment2.sendKey(KeyPressKeyValues.POWER_ON)
            }
        }
        AppLogger.logger.debug("RokuTV Remote RemoteFragment obtainPowerMode onSuccess " + power)
    }

    /**
     * Insets are always returned unconsumed. Kind 7 drives a collapsing layout, and every other
     * kind drives a sheet dialog.
     */
    override fun p(view: View, insets: N0_2): N0_2 {
        when (this.kind) {
            7 -> {
                val layout = this.target as CollapsingLayout
                // A layout that does not fit system windows stores null, so it ignores the insets.
                val newInsets: N0_2? = if (layout.getFitsSystemWindows()) insets else null
                if (!Objects.equals(layout.lastInsets, newInsets)) {
                    layout.lastInsets = newInsets
                    // The layout draws only when there is a status bar scrim and a positive top
                    // inset to fill.
                    layout.setWillNotDraw(!(layout.statusBarScrim != null && layout.getTopInset() > 0))
                    layout.requestLayout()
                }
                return insets
            }
            else -> {
                val sheetDialog = this.target as SheetDialog
                val previous: EdgeToEdgeCallback? = sheetDialog.edgeToEdgeCallback
                // The previous callback is removed first, so only the one built from the newest
                // insets stays registered.
                if (previous != null) {
                    sheetDialog.behavior.s0.remove(previous)
                }
                val callback = EdgeToEdgeCallback(sheetDialog.bottomSheet, insets)
                sheetDialog.edgeToEdgeCallback = callback
                callback.setWindow(sheetDialog.getWindow())
                val behavior = sheetDialog.behavior
                val current: EdgeToEdgeCallback? = sheetDialog.edgeToEdgeCallback
                val callbacks = behavior.s0
                // The contains check keeps the callback from being added twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                return insets
            }
        }
    }

    // Opens the sub menu of the hovered item shortly after the pointer enters it.
    override fun scheduleRemove(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = this.target as CascadingMenuPopup
        // A null token removes every pending hover task, not only this menu's.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size: Int = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        // A menu that is not currently showing schedules nothing.
        if (index == -1) {
            return
        }
        // This is the menu shown after the hovered one, or null when the hovered menu is the last
        // one showing.
        index++
        val nextInfo: CascadingMenuInfo? =
            if (index < showingMenus.size) showingMenus[index] as CascadingMenuInfo else null
        val runnable = HoverRunnable(this, nextInfo, item, menu, 1)
        // The 200 ms delay is posted with the menu as token, so removeCallbacks for that menu
        // cancels it before it runs.
        val uptime: Long = SystemClock.uptimeMillis() + 200L
        popup.subMenuHoverHandler.postAtTime(runnable, menu, uptime)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun s(): Int {
        return (this.target as ContentInfo).getSource()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
    }

    /**
     * Only kind 22 wraps the content info in its own text. Other kinds use the default.
     */
    override fun toString(): String {
        when (this.kind) {
            22 -> {
                return "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    fun onConnectionLost(e: Exception?) {
        AppLogger.logger.error("MQTT connection lost: " + (if (e != null) e.message else null))
        this.target as HisenseTvController
    }

    /**
     * Encodes with the target's encoders and null policy. Close comes before flush so buffered
     * output reaches the writer.
     */
    fun serialize(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = this.target as JsonEncoderConfig
            val context = JsonObjectEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // Writing to a StringWriter; the partial output is returned.
        }
        return writer.toString()
    }

    /**
     * A missing route counts as disabled.
     */
    fun isEnabled(): Boolean {
        val route = this.target as androidx.mediarouter.media.t_2?
        return route != null && route.d
    }

    // Handles the Hisense pairing messages received over MQTT.
    @Throws(JSONException::class)
    fun onMessage(topic: String?, message: MqttPayload?) {
        // A missing message or payload is ignored. Payload text that is not valid JSON throws
        // JSONException to the caller.
        if (message != null) {
            val bArr: ByteArray? = message.payload
            if (bArr != null) {
                val str = String(bArr, Charsets.UTF_8)
                val jSONObject = JSONObject(str)
                val hisenseTvController = this.target as HisenseTvController
                if (topic != null && B_2.f(topic, "/status", false)) {
                    if (jSONObject.optString("auth") == "required") {
                        val lockInfo = hisenseTvController.callback
                        if (lockInfo != null) {
                            val searchActivity2 = lockInfo.activity as SearchActivity
                            // Failures while showing the pairing dialog are swallowed, and the log
                            // line below still runs.
                            runCatching {
                                val callback = SearchResultCallback(searchActivity2, 0)
                                HiSenseRemotePairingDialog(callback).show(
                                    searchActivity2.supportFragmentManager,
                                    "HiSense_Pair_Dialog"
                                )
                            }.exceptionOrNull()
                            AppLogger.logger.debug(
                                "SearchActivity Service hisense onAuthRequired: " +
                                    (lockInfo.device as ConnectableDevice).friendlyName
                            )
                        }
                    }
                } else if (topic != null && B_2.f(topic, "/auth_response", false)) {
                    val optString: String = jSONObject.optString("result")
                    if (optString == "ok") {
                        val lockInfo2 = hisenseTvController.callback
                        if (lockInfo2 != null) {
                            val device = lockInfo2.device as ConnectableDevice
                            AppLogger.logger.debug("SearchActivity Service hisense onAuthSuccess: " + device.friendlyName)
                            // This requires the preferences to be initialised, or the !! throws.
                            AppPrefs.preferences!!.edit().putBoolean("isPairingSuccessful", true).apply()
                            val searchActivity3 = lockInfo2.activity as SearchActivity
                            searchActivity3.saveConnectedDevice(device)
                            RemoteState.getInstance(searchActivity3).isConnected = true
                            RemoteState.getInstance(searchActivity3).remoteType = RemoteType.HISESNSE_TV
                            RemoteState.getInstance(searchActivity3).device = device
                            val a6 = RemoteState.getInstance(searchActivity3)
                            // A missing name or address is stored as an empty string.
                            val str3: String = device.friendlyName ?: ""
                            val str4: String = device.ipAddress ?: ""
                            a6.deviceName = str3
                            a6.ipAddress = str4
                            searchActivity3.isConnecting = false
                            searchActivity3.handleAction("finish", false)
                        }
                    } else if (optString == "fail") {
                        val lockInfo3 = hisenseTvController.callback
                        if (lockInfo3 != null) {
                            val searchActivity = lockInfo3.activity as SearchActivity
                            searchActivity.isConnecting = false
                            RemoteState.getInstance(searchActivity).reset()
                            searchActivity.clearDevices()
                            searchActivity.hideCastConnectedDialog()
                            AppLogger.logger.debug(
                                "SearchActivity Service hisense onAuthFailed: " +
                                    (lockInfo3.device as ConnectableDevice).friendlyName
                            )
                        }
                    }
                }
            }
        }
    }

    // Puts the token first and shifts the older ones back, dropping the oldest.
    fun push(token: TokenHolder?) {
        var current: TokenHolder? = token
        var i = 0
        while (i < 3) {
            val handler = this.target as Array<TokenHolder?>
            val previous: TokenHolder? = handler[i]
            handler[i] = current
            i = i + 1
            current = previous
        }
    }
}
