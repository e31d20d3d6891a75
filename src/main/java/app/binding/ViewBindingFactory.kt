/*
 * Turns a stored source object and an integer selector into one result per call. For most
 * selectors it casts the source to a particular activity, dialog or fragment, inflates a layout
 * through that object's layoutInflater and checks that each expected child view is present with
 * the expected type. It then wraps the root and a few chosen children in a binding object. A few
 * selectors instead build an adapter, fetch a connection manager, bump a counter, set a loading
 * flag or create a billing repository. The selector and the source type must agree, since every
 * branch casts the source before doing anything else.
 */
package app.binding

import ac.universal.tv.remote.activity.ads.ShowInterAdActivity
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import ac.universal.tv.remote.activity.internetconnection.NoInternetConnectionActivity
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.activity.tutorial.AndroidTVRemote
import ac.universal.tv.remote.activity.tutorial.IRRemoteGuide
import ac.universal.tv.remote.activity.tutorial.RokuTvTutorial
import ac.universal.tv.remote.activity.tutorial.SamsungTVGuideActivity
import ac.universal.tv.remote.activity.tutorial.SamsungTVNoRemoteActivity
import ac.universal.tv.remote.activity.tutorial.SamsungTVYearsModelActivity
import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter
import ac.universal.tv.remote.adapters.mediaadapters.AudioAlbumAdapter
import ac.universal.tv.remote.adapters.mediaadapters.AudioArtistAdapter
import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton
import ac.universal.tv.remote.decoration.padding.PaddingAwareNestedScrollView
import ac.universal.tv.remote.dialogs.CastDialog
import ac.universal.tv.remote.dialogs.ContentLoadingDialog
import ac.universal.tv.remote.dialogs.DeviceDialog
import ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
import ac.universal.tv.remote.dialogs.InstructionsDialog
import ac.universal.tv.remote.dialogs.LGRemotePairingDialog
import ac.universal.tv.remote.dialogs.PairingDialog
import ac.universal.tv.remote.dialogs.RemoteInputDialog
import ac.universal.tv.remote.dialogs.RemotePairingDialog
import ac.universal.tv.remote.dialogs.RemoteTextSendingDialog
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioAlbumFragment
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioArtistFragment
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioListFragment
import ac.universal.tv.remote.searchView.SearchView
import app.binding2.ButtonCardBinding
import app.binding2.ButtonPanelBinding
import app.binding2.CoordinatorPanelBinding
import app.binding2.FeedbackBinding
import app.binding2.FrameButtonProgressBinding
import app.binding2.FrameTextBinding
import app.binding2.FrameTwoTextAltBinding
import app.binding2.FrameTwoTextBinding
import app.binding2.IRRemoteGuideBinding
import app.binding2.ImageTextCardBinding
import app.binding2.InputDialogBinding
import app.binding2.NoInternetConnectionBinding
import app.binding2.RippleHolderBinding
import app.binding2.RippleRootBinding
import app.binding2.RippleTripleBinding
import app.binding2.RootLayoutBinding
import app.binding2.SamsungGuideBinding
import app.binding2.TextEditorBinding
import app.binding2.TextInputBinding
import app.remote2.DeviceConnectionManager
import functions.ActionFunction
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.a_2
import com.bradetro.line.adsmanager.aoa.base.AppOpenManager
import com.norvanex.billing.BillingRepository
import com.norvanex.billing.BillingViewModel

/**
 * Both constructor values are fixed, and nothing is cached between calls. Each call to invoke
 * repeats the cast, a fresh inflation and all the child lookups, so two calls return two separate
 * view trees or objects.
 */
class ViewBindingFactory(val source: Any, val selector: Int) : ActionFunction {

    // Looks up a required child view; a missing one fails with its resource name.
    private inline fun <reified T : View> View.requireView(id: Int): T =
        a_2.s(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The declared result is Any?, so the caller must cast it to whatever its selector produces. A
     * mismatch surfaces there as a ClassCastException. Example: selector 5 with an
     * LGRemotePairingDialog as source fails at the cast inside the branch, before any inflation
     * happens.
     */
    override fun invoke(): Any? {
        // The source is read once into a local. Every branch casts this local, never the property.
        val target = source
        // Selectors 0 to 14 and 17 to 28 have their own branch. Any other value, including a
        // negative one, falls to the else branch and requires source to be a
        // SamsungTVYearsModelActivity.
        return when (selector) {

            // The safe call means a fragment whose context is null yields null, and getInstance is
            // not reached. This differs from branches 12 to 14, which use requireContext and throw
            // instead.
            0 -> (target as MediaPlayerDialogFragment).context?.let { DeviceConnectionManager.getInstance(it) }

            1 -> {
                // With a null parent and attachToRoot set to false, the inflated root comes back
                // detached, and whoever receives the binding must attach it. The lookups that
                // follow run in order, and each throws as soon as its view is absent. So when
                // several views are missing, only the first one in this sequence is reported.
                val rootView = (target as PremiumActivity).layoutInflater.inflate(2131558445, null, false)
                // A lookup whose result is discarded still does work. It checks that the view
                // exists, failing with a NullPointerException naming the resource, and that it has
                // the stated type, failing with a ClassCastException. Deleting such a line removes
                // that guarantee.
                rootView.requireView<LinearLayout>(2131361796)
                rootView.requireView<LinearLayout>(2131361807)
                rootView.requireView<ImageView>(2131362099)
                rootView.requireView<LinearLayout>(2131362225)
                rootView.requireView<TextView>(2131362261)
                rootView.requireView<TextView>(2131362262)
                rootView.requireView<ConstraintLayout>(2131362263)
                rootView.requireView<LinearLayout>(2131362361)
                // The root itself is cast here, after the eight lookups above it. If the layout's
                // root is not a ConstraintLayout, those lookups have already passed and the
                // failure comes only at this line.
                val main = rootView as ConstraintLayout
                rootView.requireView<LinearLayout>(2131362566)
                rootView.requireView<LinearLayout>(2131362653)
                rootView.requireView<TextView>(2131362659)
                val ivAddShortcut = rootView.requireView<ImageView>(2131362816)
                val tvAddShortcut = rootView.requireView<TextView>(2131362817)
                rootView.requireView<TextView>(2131362818)
                val topBar = rootView.requireView<ConstraintLayout>(2131362819)
                rootView.requireView<LinearLayout>(2131362870)
                rootView.requireView<LinearLayout>(2131362871)
                // Seventeen children are looked up in this branch. Only three of them, plus the
                // root, reach the binding; the rest are checks only.
                ImageTextCardBinding(main, ivAddShortcut, tvAddShortcut, topBar)
            }

            2 -> {
                // This branch checks the same three IDs as branch 3 with the same view types. The
                // two branches differ only in the layout inflated and in the binding class built.
                val rootView = (target as DeviceDialog).layoutInflater.inflate(2131558495, null, false)
                val wifi1 = rootView.requireView<TextView>(2131362025)
                val wifi2 = rootView.requireView<TextView>(2131362112)
                rootView.requireView<LinearLayout>(2131362964)
                // The LinearLayout found just above is checked but not kept. The binding receives
                // the root and the two text views in that order.
                FrameTwoTextBinding(rootView as FrameLayout, wifi1, wifi2)
            }

            3 -> {
                val rootView = (target as PairingDialog).layoutInflater.inflate(2131558496, null, false)
                val wifi1 = rootView.requireView<TextView>(2131362025)
                val wifi2 = rootView.requireView<TextView>(2131362112)
                rootView.requireView<LinearLayout>(2131362964)
                FrameTwoTextAltBinding(rootView as FrameLayout, wifi1, wifi2)
            }

            4 -> {
                // The ID checked as a LinearLayout in branches 2, 3, 8, 9, 11 and 24 must be a
                // ConstraintLayout in this layout. Each type check belongs to its own layout, so
                // changing the view in one layout does not affect the others.
                val rootView = (target as CastDialog).layoutInflater.inflate(2131558520, null, false)
                val wifiTv = rootView.requireView<TextView>(2131362114)
                rootView.requireView<ConstraintLayout>(2131362964)
                FrameTextBinding(rootView as FrameLayout, wifiTv)
            }

            // Branches 5, 6 and 7 produce the same binding type. The cast serves only to take the
            // layoutInflater from the right dialog class, and a wrong source type throws before
            // inflation.
            5 -> InputDialogBinding.inflate((target as HiSenseRemotePairingDialog).layoutInflater)
            6 -> InputDialogBinding.inflate((target as LGRemotePairingDialog).layoutInflater)
            7 -> InputDialogBinding.inflate((target as RemotePairingDialog).layoutInflater)
            8 -> {
                // This branch and branch 11 look up the same three IDs with the same types. They
                // differ in the layout inflated and in whether TextInputBinding or
                // TextEditorBinding is returned.
                val rootView = (target as RemoteTextSendingDialog).layoutInflater.inflate(2131558653, null, false)
                val wifi1 = rootView.requireView<TextView>(2131362619)
                val wifi2 = rootView.requireView<TextView>(2131362620)
                val edittext = rootView.requireView<EditText>(2131362621)
                rootView.requireView<LinearLayout>(2131362964)
                TextInputBinding(rootView as FrameLayout, wifi1, wifi2, edittext)
            }

            9 -> {
                val rootView = (target as ContentLoadingDialog).layoutInflater.inflate(2131558499, null, false)
                rootView.requireView<LinearLayout>(2131362298)
                val bProgressCancel = rootView.requireView<AppCompatButton>(2131362654)
                val pbProgressCancel = rootView.requireView<ProgressBar>(2131362660)
                val ll1 = rootView.requireView<LinearLayout>(2131362964)
                rootView.requireView<TextView>(2131362965)
                // Unlike branches 2, 3 and 8, this one keeps the LinearLayout in the binding. The
                // text view looked up just before it is only checked.
                FrameButtonProgressBinding(rootView as FrameLayout, bProgressCancel, pbProgressCancel, ll1)
            }

            10 -> {
                // The seven children checked here are the same IDs checked in branch 26. Branch 26
                // also requires a back button and one more LinearLayout, and its root is a
                // CoordinatorLayout rather than a FrameLayout.
                val rootView = (target as InstructionsDialog).layoutInflater.inflate(2131558656, null, false)
                val bClose = rootView.requireView<AppCompatButton>(2131362269)
                rootView.requireView<TextView>(2131362330)
                rootView.requireView<TextView>(2131362578)
                rootView.requireView<LinearLayout>(2131362579)
                val llMain = rootView.requireView<LinearLayout>(2131362808)
                rootView.requireView<TextView>(2131362813)
                rootView.requireView<TextView>(2131362883)
                ButtonPanelBinding(rootView as FrameLayout, bClose, llMain)
            }

            11 -> {
                val rootView = (target as RemoteInputDialog).layoutInflater.inflate(2131558660, null, false)
                val wifi1 = rootView.requireView<TextView>(2131362619)
                val wifi2 = rootView.requireView<TextView>(2131362620)
                val edittext = rootView.requireView<EditText>(2131362621)
                rootView.requireView<LinearLayout>(2131362964)
                TextEditorBinding(rootView as FrameLayout, wifi1, wifi2, edittext)
            }

            12 -> {
                val fragment = target as AudioAlbumFragment
                // requireContext throws an IllegalStateException when the fragment has no context.
                // The fragment is passed both for that context and as the adapter's second
                // argument.
                AudioAlbumAdapter(fragment.requireContext(), fragment)
            }

            13 -> {
                val fragment = target as AudioArtistFragment
                AudioArtistAdapter(fragment.requireContext(), fragment)
            }

            14 -> {
                val fragment = target as AudioListFragment
                AudioAdapter(fragment.requireContext(), fragment)
            }

            17 -> {
                // The elvis guard throws a NullPointerException with the message "rootView" if
                // inflate returns null. No child views are checked in this branch.
                val rootView = (target as ShowInterAdActivity).layoutInflater.inflate(2131558461, null, false)
                    ?: throw NullPointerException("rootView")
                val binding = RootLayoutBinding(rootView as LinearLayout)
                binding
            }

            18 -> {
                val data = target as AppOpenManager
                // The counter is incremented in place on the cast object. The branch returns Unit,
                // so the caller never sees the new count.
                data.loadCount++
                Unit
            }

            19 -> {
                val data = target as BillingRepository
                // This only ever sets the flag to true. Nothing in this class sets it back to
                // false.
                data.loadingState.value = true
                Unit
            }

            20 -> {
                val data = target as BillingViewModel
                // A new BillingRepository is constructed on every call from the view model's
                // application1, and it is not stored here. Two calls therefore give two separate
                // repositories.
                BillingRepository(data.application1)
            }

            21 -> {
                val rootView = (target as RemoteFeedbackActivity).layoutInflater.inflate(2131558447, null, false)
                val bLeft = rootView.requireView<ImageButton>(2131361946)
                val tv1 = rootView.requireView<TextView>(2131361969)
                val tv2 = rootView.requireView<TextView>(2131362011)
                val tv3 = rootView.requireView<TextView>(2131362078)
                rootView.requireView<ConstraintLayout>(2131362150)
                rootView.requireView<TextView>(2131362151)
                val editText = rootView.requireView<EditText>(2131362167)
                rootView.requireView<ImageView>(2131362229)
                val tv4 = rootView.requireView<TextView>(2131362228)
                rootView.requireView<TextView>(2131362231)
                val tv5 = rootView.requireView<TextView>(2131362577)
                val tv6 = rootView.requireView<TextView>(2131362612)
                val tv7 = rootView.requireView<TextView>(2131362695)
                rootView.requireView<LinearLayout>(2131362889)
                rootView.requireView<TextView>(2131362892)
                // FeedbackBinding takes ten views in a fixed order, seven of them TextViews.
                // Swapping two of those arguments still compiles but wires the wrong views, so the
                // order must match the binding's constructor.
                FeedbackBinding(rootView as ConstraintLayout, bLeft, tv1, tv2, tv3, editText, tv4, tv5, tv6, tv7)
            }

            22 -> {
                val rootView = (target as NoInternetConnectionActivity).layoutInflater.inflate(2131558442, null, false)
                val llCancel = rootView.requireView<ImageButton>(2131361848)
                rootView.requireView<ImageView>(2131361929)
                rootView.requireView<LinearLayout>(2131362334)
                rootView.requireView<ImageView>(2131362335)
                // This RelativeLayout is looked up after the ImageView with the next higher ID.
                // That order only decides which absence gets reported first.
                val relativeLayout = rootView.requireView<RelativeLayout>(2131362333)
                rootView.requireView<TextView>(2131362336)
                rootView.requireView<TextView>(2131362337)
                rootView.requireView<LinearLayout>(2131362567)
                val main = rootView as ConstraintLayout
                val tvCal1 = rootView.requireView<TextView>(2131362580)
                val tvCal2 = rootView.requireView<TextView>(2131362726)
                rootView.requireView<LinearLayout>(2131362889)
                NoInternetConnectionBinding(main, llCancel, relativeLayout, tvCal1, tvCal2)
            }

            23 -> {
                val rootView = (target as ScreenMirroringActivity).layoutInflater.inflate(2131558452, null, false)
                // Two children here are DynamicRippleImageButton, and both are kept. The
                // SearchView checked below is the app's own class from the searchView package, not
                // the Android widget.
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val ibImage = rootView.requireView<DynamicRippleImageButton>(2131362049)
                rootView.requireView<LinearLayout>(2131362075)
                rootView.requireView<ImageView>(2131362133)
                rootView.requireView<Guideline>(2131362282)
                val main = rootView as ConstraintLayout
                rootView.requireView<ConstraintLayout>(2131362400)
                rootView.requireView<SearchView>(2131362738)
                val tvMirror = rootView.requireView<TextView>(2131362795)
                rootView.requireView<LinearLayout>(2131362889)
                rootView.requireView<TextView>(2131362890)
                rootView.requireView<TextView>(2131362928)
                rootView.requireView<TextView>(2131362929)
                rootView.requireView<TextView>(2131362930)
                // RippleTripleBinding keeps four views: the root, both ripple buttons and the
                // mirror text. The remaining nine lookups are checks only.
                RippleTripleBinding(main, bLeft, ibImage, tvMirror)
            }

            24 -> {
                val rootView = (target as AndroidTVRemote).layoutInflater.inflate(2131558429, null, false)
                // Here the ID kept as bLeft is an AppCompatButton. The ID bound as bLeft in most
                // other branches is kept as bHome below, as a DynamicRippleImageButton.
                val bLeft = rootView.requireView<AppCompatButton>(2131361849)
                rootView.requireView<LinearLayout>(2131361876)
                val bHome = rootView.requireView<DynamicRippleImageButton>(2131361946)
                rootView.requireView<DynamicRippleImageButton>(2131362021)
                rootView.requireView<DynamicRippleImageButton>(2131362022)
                rootView.requireView<DynamicCornerLinearLayout>(2131362032)
                rootView.requireView<DynamicCornerLinearLayout>(2131362034)
                rootView.requireView<ImageView>(2131362076)
                rootView.requireView<TextView>(2131362077)
                rootView.requireView<TextView>(2131362620)
                rootView.requireView<EditText>(2131362621)
                rootView.requireView<PaddingAwareNestedScrollView>(2131362752)
                val tvHelp = rootView.requireView<TextView>(2131362853)
                val tvHelp2 = rootView.requireView<TextView>(2131362854)
                rootView.requireView<LinearLayout>(2131362889)
                rootView.requireView<LinearLayout>(2131362964)
                // The binding receives five views in this order: the root, bLeft, bHome and the
                // two help texts. Of the fourteen views checked above it, ten are not kept.
                ButtonCardBinding(rootView as ConstraintLayout, bLeft, bHome, tvHelp, tvHelp2)
            }

            25 -> {
                val rootView = (target as IRRemoteGuide).layoutInflater.inflate(2131558438, null, false)
                val tv1 = rootView.requireView<TextView>(2131361920)
                val tv2 = rootView.requireView<TextView>(2131361921)
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val imageButton1 = rootView.requireView<ImageButton>(2131362324)
                val imageButton2 = rootView.requireView<ImageButton>(2131362325)
                rootView.requireView<RelativeLayout>(2131362376)
                rootView.requireView<RelativeLayout>(2131362377)
                val main = rootView as ConstraintLayout
                rootView.requireView<DynamicCornerLinearLayout>(2131362666)
                val tv3 = rootView.requireView<TextView>(2131362667)
                val tv4 = rootView.requireView<TextView>(2131362668)
                rootView.requireView<LinearLayout>(2131362889)
                // Eight views go to IRRemoteGuideBinding. They include two plain ImageButtons and,
                // separately, the ripple back button, so the argument order matters for anyone
                // matching these to the constructor.
                IRRemoteGuideBinding(main, tv1, tv2, bLeft, imageButton1, imageButton2, tv3, tv4)
            }

            26 -> {
                val rootView = (target as RokuTvTutorial).layoutInflater.inflate(2131558448, null, false)
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val bClose = rootView.requireView<AppCompatButton>(2131362269)
                rootView.requireView<TextView>(2131362330)
                rootView.requireView<TextView>(2131362578)
                rootView.requireView<LinearLayout>(2131362579)
                val llMain = rootView.requireView<LinearLayout>(2131362808)
                rootView.requireView<TextView>(2131362813)
                rootView.requireView<TextView>(2131362883)
                rootView.requireView<LinearLayout>(2131362889)
                // The root must be a CoordinatorLayout here, unlike the FrameLayout in branch 10.
                // That cast fails only after all nine child lookups have passed.
                CoordinatorPanelBinding(rootView as CoordinatorLayout, bLeft, bClose, llMain)
            }

            27 -> {
                val rootView = (target as SamsungTVGuideActivity).layoutInflater.inflate(2131558451, null, false)
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val main = rootView as ConstraintLayout
                rootView.requireView<PaddingAwareNestedScrollView>(2131362752)
                val tv1 = rootView.requireView<TextView>(2131362852)
                val tv2 = rootView.requireView<TextView>(2131362853)
                val tv3 = rootView.requireView<TextView>(2131362854)
                val tv4 = rootView.requireView<TextView>(2131362855)
                rootView.requireView<LinearLayout>(2131362889)
                // This branch keeps four consecutive text IDs. Branch 28 checks seven text IDs
                // starting at the same one but keeps none, and the else branch checks three and
                // keeps none.
                SamsungGuideBinding(main, bLeft, tv1, tv2, tv3, tv4)
            }

            28 -> {
                val rootView = (target as SamsungTVNoRemoteActivity).layoutInflater.inflate(2131558449, null, false)
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val main = rootView as ConstraintLayout
                rootView.requireView<TextView>(2131362852)
                rootView.requireView<TextView>(2131362853)
                rootView.requireView<TextView>(2131362854)
                rootView.requireView<TextView>(2131362855)
                rootView.requireView<TextView>(2131362856)
                rootView.requireView<TextView>(2131362857)
                rootView.requireView<TextView>(2131362858)
                rootView.requireView<LinearLayout>(2131362889)
                // Only the root and the back button reach RippleRootBinding. All seven text views
                // are checked but not kept.
                RippleRootBinding(main, bLeft)
            }

            else -> {
                // This branch catches every selector outside 0 to 14 and 17 to 28.
                val rootView = (target as SamsungTVYearsModelActivity).layoutInflater.inflate(2131558450, null, false)
                // A selector of 15 or 16, which has no branch of its own, arrives here. It
                // succeeds only if the source happens to be a SamsungTVYearsModelActivity.
                val bLeft = rootView.requireView<DynamicRippleImageButton>(2131361946)
                val main = rootView as ConstraintLayout
                rootView.requireView<PaddingAwareNestedScrollView>(2131362752)
                rootView.requireView<TextView>(2131362852)
                rootView.requireView<TextView>(2131362853)
                rootView.requireView<TextView>(2131362854)
                rootView.requireView<LinearLayout>(2131362889)
                // The scroll view and three text views above are checks only. RippleHolderBinding
                // receives just the ConstraintLayout root and the ripple back button.
                RippleHolderBinding(main, bLeft)
            }
        }
    }
}
