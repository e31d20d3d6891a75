/*
 * Runs one of six deferred tasks chosen by mode, each treating target as the type that task needs.
 * The tasks are: inflating and binding the tutorial start screen, returning target as a reflect
 * Type, building an ItemTouchHelper for a queue adapter, attaching a lifecycle observer, creating
 * the GoogleFormService client from a FeedbackSubmitter's Retrofit, and creating an
 * AttachmentDaoImpl over the database. invoke computes a fresh result on every call, since no
 * result is kept in a field. A mode paired with a target of the wrong type fails with
 * ClassCastException.
 */
package ui.clicks;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.activity.tutorial.TutorialInitialActivity;
import ac.universal.tv.remote.database.AppDatabase_Impl;
import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.decoration.padding.PaddingAwareNestedScrollView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.a_2;

import adapters.QueueListAdapter;
import adapters.QueueTouchCallback;

import app.binding2.TutorialInitialBinding;
import app.feedback.FeedbackSubmitter;
import app.feedback.GoogleFormService;
import app.savedstate.ComponentOwner;
import app.savedstate.OwnerLifecycleObserver;

import dao.AttachmentDaoImpl;

import functions.ActionFunction;

import java.lang.reflect.Type;

import kotlin.Unit;

import retrofit2.Retrofit;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class LazyInitializer implements ActionFunction {
    public final int mode;
    public final Object target;

    /**
     * mode selects the branch in invoke, and target is cast to match that branch, so the two must
     * be chosen together.
     */
    public LazyInitializer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                int position = TutorialInitialActivity.defaultIndex;
                // Inflates activity_tutorial_initial with no parent and attachToRoot false, so the
                // returned view is the layout's own top view.
                View inflate = ((TutorialInitialActivity) obj).getLayoutInflater().inflate(R.layout.activity_tutorial_initial, (ViewGroup) null, false);
                // i starts at androidTvCard so that a failed first lookup already names the right
                // ID; each else branch below overwrites it with the ID whose lookup came back
                // null.
                int i = R.id.androidTvCard;
                // Each required child is fetched through a_2.s and checked in a fixed order, and
                // the first null stops the chain.
                DynamicCornerLinearLayout dynamicCornerLinearLayout = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.androidTvCard);
                if (dynamicCornerLinearLayout != null) {
                    DynamicRippleImageButton dynamicRippleImageButton = (DynamicRippleImageButton) a_2.s(inflate, R.id.btnBack);
                    if (dynamicRippleImageButton != null) {
                        DynamicCornerLinearLayout dynamicCornerLinearLayout2 = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.castingCard);
                        if (dynamicCornerLinearLayout2 != null) {
                            DynamicRippleImageButton dynamicRippleImageButton2 = (DynamicRippleImageButton) a_2.s(inflate, R.id.feedbackBtn);
                            if (dynamicRippleImageButton2 != null) {
                                DynamicCornerLinearLayout dynamicCornerLinearLayout3 = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.iRCard);
                                if (dynamicCornerLinearLayout3 != null) {
                                    ImageView imageView = (ImageView) a_2.s(inflate, R.id.imageView);
                                    if (imageView != null) {
                                        DynamicCornerLinearLayout dynamicCornerLinearLayout4 = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.mirroringCard);
                                        if (dynamicCornerLinearLayout4 != null) {
                                            DynamicCornerLinearLayout dynamicCornerLinearLayout5 = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.remoteStreamerCard);
                                            if (dynamicCornerLinearLayout5 != null) {
                                                DynamicCornerLinearLayout dynamicCornerLinearLayout6 = (DynamicCornerLinearLayout) a_2.s(inflate, R.id.rokuCard);
                                                if (dynamicCornerLinearLayout6 != null) {
                                                    PaddingAwareNestedScrollView paddingAwareNestedScrollView = (PaddingAwareNestedScrollView) a_2.s(inflate, R.id.scrollView);
                                                    if (paddingAwareNestedScrollView != null) {
                                                        LinearLayout linearLayout = (LinearLayout) a_2.s(inflate, R.id.templeLayout34);
                                                        if (linearLayout != null) {
                                                            TextView textView = (TextView) a_2.s(inflate, R.id.tv_screen_label);
                                                            if (textView != null) {
                                                                // The root is cast to CoordinatorLayout, so the
                                                                // layout's top view has to be one.
                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                                // Only the root, the six cards and the two buttons
                                                                // are passed to the binding.
                                                                return new TutorialInitialBinding(coordinatorLayout, dynamicCornerLinearLayout, dynamicRippleImageButton, dynamicCornerLinearLayout2, dynamicRippleImageButton2, dynamicCornerLinearLayout3, dynamicCornerLinearLayout4, dynamicCornerLinearLayout5, dynamicCornerLinearLayout6);
                                                            }
                                                            i = R.id.tv_screen_label;
                                                        } else {
                                                            i = R.id.templeLayout34;
                                                        }
                                                    } else {
                                                        i = R.id.scrollView;
                                                    }
                                                } else {
                                                    i = R.id.rokuCard;
                                                }
                                            } else {
                                                i = R.id.remoteStreamerCard;
                                            }
                                        } else {
                                            i = R.id.mirroringCard;
                                        }
                                    } else {
                                        i = R.id.imageView;
                                    }
                                } else {
                                    i = R.id.iRCard;
                                }
                            } else {
                                i = R.id.feedbackBtn;
                            }
                        } else {
                            i = R.id.castingCard;
                        }
                    } else {
                        i = R.id.btnBack;
                    }
                }
                // Reached only when a lookup returned null; the message carries the resource name
                // of i, the first missing view.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                // Does no work: target itself is returned as a java.lang.reflect.Type.
                return (Type) obj;
            case 2:
                // The callback wraps the adapter and the helper is built on that callback;
                // attaching the helper to a list is not done here.
                QueueTouchCallback touchCallback = new QueueTouchCallback((QueueListAdapter) obj);
                return new ItemTouchHelper(touchCallback);
            case 3:
                ComponentOwner owner = (ComponentOwner) obj;
                // Registers an observer that is given the same owner; Unit.INSTANCE is returned
                // because this task produces no value.
                owner.getLifecycle().addObserver(new OwnerLifecycleObserver(owner));
                return Unit.INSTANCE;
            case 4:
                // The Retrofit instance is read through retrofit.getValue(), and create builds an
                // implementation of the GoogleFormService interface from it.
                return ((Retrofit) ((FeedbackSubmitter) obj).retrofit.getValue()).create(GoogleFormService.class);
            default:
                // Every other mode, not only 5, builds a DAO on the target, which must be an
                // AppDatabase_Impl.
                return new AttachmentDaoImpl((AppDatabase_Impl) obj);
        }
    }
}
