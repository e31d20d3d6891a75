package adapters;

import ac.universal.tv.remote.model.QueueList;

import java.util.ArrayList;

/** Actions on the cast queue list, reported by QueueListAdapter and its touch callback. */
public interface QueueActionListener {

    void onQueueItemRemoved(int position, ArrayList<QueueList> queueItem);

    void onQueueItemPlay(QueueList queueItem, int position);

    void onQueueItemMoved(int position, ArrayList<QueueList> queueItem);

    void onQueueItemDelete(QueueList queueItem, int position);

    /** Called after a drag has swapped items; no screen acts on it. */
    default void onQueueReordered(int position, ArrayList<QueueList> items) {
    }
}
