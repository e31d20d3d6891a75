package app.fling.player;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * PlayerExecutor is the executor (single-threaded thread pool)
 * that handles the asynchronous requests for the RemotePlayer. The executor
 * uses the NotifyingFuture class for its futures.
 */
public final class PlayerExecutor
extends ThreadPoolExecutor {

	public final RemotePlayer owner;

	/**
	 * One worker thread drains an unbounded queue, so requests run strictly in submission order
	 * and are not rejected for lack of capacity.
	 */
	public PlayerExecutor(RemotePlayer owner) {
		super(
				1, 1,				// single threaded pool
				0,					// never kill idle threads
				TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue() // unlimited queue
		);
		this.owner = owner;
	}

	@Override
	public final void finalize() {
		shutdown();
	}

	/**
	 * Both overrides make submit() return a NotifyingFuture, which RemotePlayer.sendRequest casts
	 * to PlayerHandle.
	 */
	@Override
	public final RunnableFuture newTaskFor(final Runnable runnable, final Object value) {
		return new NotifyingFuture(owner, runnable, value);
	}

	@Override
	public final RunnableFuture newTaskFor(final Callable callable) {
		return new NotifyingFuture(owner, callable);
	}
}
