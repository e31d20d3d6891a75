/*
 * Runnable that adds one QueueList to the music activity's queue items, either always or only
 * while the queue is not marked loaded.
 */
package ac.universal.tv.remote.activity.controlActivity;

import ac.universal.tv.remote.model.QueueList;

public final class QueueRunnable implements Runnable 
{
    public final int mode;
    public final MusicControlActivity activity;
    public final QueueList queue;

    /**
     * Argument order selects the mode: queue first gives mode 0, activity first gives mode 1, so
     * swapping the arguments changes behaviour.
     */
    public QueueRunnable(QueueList queueList, MusicControlActivity musicControlActivity) {
        mode = 0;
        queue = queueList;
        activity = musicControlActivity;
    }

    public QueueRunnable(MusicControlActivity musicControlActivity, QueueList queueList) {
        mode = 1;
        activity = musicControlActivity;
        queue = queueList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                activity.getQueueItems().add(queue);
                break;
            default:
                if (!activity.getQueueLoaded()) activity.getQueueItems().add(queue);
                break;
        }
    }
}
