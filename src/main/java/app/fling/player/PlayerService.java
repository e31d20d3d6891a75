/*
 * Service object whose P() returns a new PlayerProcessor wrapping this instance and whose S()
 * returns the instance itself; PlayerRegistry.getHandler looks up its processor by this class.
 */
package app.fling.player;

import app.service.player.PlayerProcessor;
import app.service.player.PlayerServiceInterface;

import com.amazon.whisperlink.services.a_2;

import org.apache.thrift.h_2;

/**
 * PlayerService exposes the player service interface
 * through a PlayerProcessor.
 */
public final class PlayerService
extends a_2
implements PlayerServiceInterface {
	@Override
	public final h_2 P() {
		return new PlayerProcessor(this);
	}

	@Override
	public final Object S() {
		return this;
	}
}
