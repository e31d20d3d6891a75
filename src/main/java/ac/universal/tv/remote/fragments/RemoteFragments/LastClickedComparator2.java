/*
 * Orders Attachment.Data items by ascending getLastClickedTime, with Kotlin's compareValues
 * putting null times first; any other element type throws ClassCastException.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import ac.universal.tv.remote.viewmodel.Attachment;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class LastClickedComparator2<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues( ((Attachment.Data) t1).getLastClickedTime(),((Attachment.Data) t2).getLastClickedTime());
    }

}
