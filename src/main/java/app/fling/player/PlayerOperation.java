package app.fling.player;

import app.service.player.RequestContext;

/**
 * PlayerOperation is an operation that requires a request context.
 */
public interface PlayerOperation {
	/**
	 * Executes this operation with the given request context.
	 */
	Object execute(RequestContext requestContext);
}
