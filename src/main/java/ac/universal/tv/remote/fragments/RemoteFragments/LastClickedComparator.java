/*
 * Sorts Attachment.Data in ascending order of last-clicked time, smallest time first; Kotlin's
 * compareValues puts a null time before every non-null one.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import ac.universal.tv.remote.viewmodel.Attachment;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class LastClickedComparator implements Comparator<Attachment.Data> {
    public LastClickedComparator() {
    }

    @Override // java.util.Comparator
    public int compare(Attachment.Data d1, Attachment.Data d2) {
        return ComparisonsKt.compareValues(d1.getLastClickedTime(), d2.getLastClickedTime());
    }
}
