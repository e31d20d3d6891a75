/*
 * Wraps an upstream flow for the premium screen. Each collection routes the upstream values
 * through a new ProductDetailsCollector, which is given the downstream collector and the activity.
 */
package ac.universal.tv.remote.activity.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PremiumBillingFlowCollector implements Flow {
    public final Flow upstream;
    public final PremiumActivity activity;

    public PremiumBillingFlowCollector(Flow flow, PremiumActivity premiumActivity) {
        this.upstream = flow;
        this.activity = premiumActivity;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh intermediate collector is made for each collect call, so separate collections
        // share no collector state.
        ProductDetailsCollector productDetailsCollector = new ProductDetailsCollector(collector, this.activity);
        Object result = this.upstream.collect(productDetailsCollector, continuation);
        // If the upstream collect suspends, the suspension marker is passed up unchanged. Any
        // other completion returns Unit and drops the upstream's own result.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
