/*
 * Represents one remote device as a player whose requests run one at a time in submission order.
 * sendRequest wraps an operation in a PlayerRequest and submits it to the player's own
 * single-thread PlayerExecutor, then returns the resulting future as the PlayerHandle.
 * convertStatus maps service-side state and condition values onto media API ones. Equality, hash
 * and the text form all derive from the device UUID, so two instances built for the same device
 * compare equal.
 */
package app.fling.player;

import app.fling.media.PlayerHandle;
import app.fling.media.PlayerReference;

import F3.StatusSnapshot;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.fling.media.SimplePlayerCondition;
import com.amazon.whisperlink.service.fling.media.SimplePlayerState;
import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus;

import java.util.ArrayList;

/**
 * RemotePlayer provides a local representation of a remote WhisperPlay player.
 *
 * It uses PlayerOperation instances and a modified FutureTask, along with helper classes.
 */
public final class RemotePlayer
implements PlayerReference {
	// ------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------
	public final Device device;

	public final ArrayList pending = new ArrayList();

	public final PlayerExecutor executor;

	// ------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------
	/**
	 * Creates the local representation of a remote player.
	 *
	 * @param device the associated device.
	 */
	public RemotePlayer(Device device) {
		this.device = device;
		// Each player gets its own one-thread executor, so requests to different players run
		// independently while those to one player keep their order.
		this.executor = new PlayerExecutor(this);
	}

	// ------------------------------------------------------------
	// sendRequest()
	// ------------------------------------------------------------
	/**
	 * Enqueues a new PlayerOperation and returns a PlayerHandle for this request.
	 */
	public final PlayerHandle sendRequest(PlayerOperation request, String name) {
		// newTaskFor in PlayerExecutor always yields a NotifyingFuture, which implements
		// PlayerHandle, so casting the result of submit holds.
		return (PlayerHandle) executor.submit(new PlayerRequest(this, request, name));
	}

	// ------------------------------------------------------------
	// convertStatus()
	// ------------------------------------------------------------
	/**
	 * Helper method to convert from the service description of a status to
	 * the media API equivalent.
	 */
	public static StatusSnapshot convertStatus(SimplePlayerStatus status) {
		// Convert the state
		SimplePlayerState playerState = status.getState();
		// Any state not listed, including a null state, falls through to Error; for example DONE
		// maps to Finished.
		MediaPlayerStatus.MediaState mediaState;
		if (playerState == SimplePlayerState.NO_MEDIA)          mediaState = MediaPlayerStatus.MediaState.NoSource;
		else if (playerState == SimplePlayerState.PREPARING_MEDIA) mediaState = MediaPlayerStatus.MediaState.PreparingMedia;
		else if (playerState == SimplePlayerState.READY_TO_PLAY)   mediaState = MediaPlayerStatus.MediaState.ReadyToPlay;
		else if (playerState == SimplePlayerState.PLAYING)         mediaState = MediaPlayerStatus.MediaState.Playing;
		else if (playerState == SimplePlayerState.PAUSED)          mediaState = MediaPlayerStatus.MediaState.Paused;
		else if (playerState == SimplePlayerState.SEEKING)         mediaState = MediaPlayerStatus.MediaState.Seeking;
		else if (playerState == SimplePlayerState.DONE)            mediaState = MediaPlayerStatus.MediaState.Finished;
		else                                                    mediaState = MediaPlayerStatus.MediaState.Error;

		// Convert the condition
		SimplePlayerCondition playerCondition = status.getCondition();
		// Any other condition, including a null one, maps to Good, so only the five named
		// conditions report a warning or error.
		MediaPlayerStatus.MediaCondition mediaCondition;
		if (playerCondition == SimplePlayerCondition.ERROR_CHANNEL)   mediaCondition = MediaPlayerStatus.MediaCondition.ErrorChannel;
		else if (playerCondition == SimplePlayerCondition.ERROR_CONTENT) mediaCondition = MediaPlayerStatus.MediaCondition.ErrorContent;
		else if (playerCondition == SimplePlayerCondition.WARN_CONTENT)  mediaCondition = MediaPlayerStatus.MediaCondition.WarningContent;
		else if (playerCondition == SimplePlayerCondition.WARN_BANDWIDTH)mediaCondition = MediaPlayerStatus.MediaCondition.WarningBandwidth;
		else if (playerCondition == SimplePlayerCondition.ERROR_UNKNOWN) mediaCondition = MediaPlayerStatus.MediaCondition.ErrorUnknown;
		else                                                          mediaCondition = MediaPlayerStatus.MediaCondition.Good;

		// The snapshot is built from the mapped state and condition alone.
		StatusSnapshot mediaStatus = new StatusSnapshot(mediaState, mediaCondition);

		// Mute and volume are read but not carried into the snapshot
		if (status.isSetMute()) {
			boolean mute = status.isMute();
		}
		if (status.isSetVolume()) {
			int volume = status.getVolume();
		}

		return mediaStatus;
	}

	// ------------------------------------------------------------
	// Identity
	// ------------------------------------------------------------
	@Override
	public boolean equals(Object obj) {
		// Only other RemotePlayer instances can be equal, and two players match when their device
		// UUID strings are equal.
		if (obj instanceof RemotePlayer) {
			PlayerReference player = (PlayerReference) obj;
			String uuid = device.getUuid();
			String otherId = ((RemotePlayer) player).device.getUuid();
			return uuid.equals(otherId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same UUID that equals compares, so equal players land in the same hash
		// bucket.
		String uuid = device.getUuid();
		return uuid.hashCode();
	}

	@Override
	public String toString() {
		// Friendly name "Den" with UUID "u1" gives "Den (u1)".
		String uuid = device.getUuid();
		String label = device.getFriendlyName();
		return label + " (" + uuid + ")";
	}
}
