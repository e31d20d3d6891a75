package app.fling.player;

import app.fling.media.PlayerHandle;
import app.fling.media.PlayerStatusListener;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * NotifyingFuture is an extension of FutureTask that allows the client
 * to track completion directly rather than polling the Future.
 */
public final class NotifyingFuture extends FutureTask
implements PlayerHandle {
	// The listener to notify on completion, if any.
	public PlayerStatusListener listener;

	public NotifyingFuture(RemotePlayer remotePlayer, Runnable task, Object result) {
		super(task, result);
	}

	public NotifyingFuture(RemotePlayer remotePlayer, Callable task) {
		super(task);
	}

	/**
	 * Runs once when the task finishes, is cancelled or throws; the listener is read only then, so
	 * one assigned afterwards is never notified.
	 */
	@Override
	public final synchronized void done() {
		if (listener != null) listener.futureIsNow(this);
	}
}
