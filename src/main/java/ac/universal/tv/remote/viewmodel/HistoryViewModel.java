/*
 * The view model's only state is historyLiveData, a d0_2 of HistoryModel lists created with no
 * arguments.
 */
package ac.universal.tv.remote.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

public final class HistoryViewModel extends ViewModel {
    public final d0_2<java.util.ArrayList<ac.universal.tv.remote.model.HistoryModel>> historyLiveData = new d0_2<>();
}
