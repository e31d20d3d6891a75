/*
 * Supplies view-model creation extras, using the optional producer's result when it yields one and
 * otherwise falling back to the activity's default extras.
 */
package ac.universal.tv.remote.connections.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producedExtras = extrasProducer?.invoke()
        if (producedExtras != null) return producedExtras
        return activity.defaultViewModelCreationExtras
    }
}
