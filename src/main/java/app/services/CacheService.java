/*
 * Base for services whose description is built by the subclass while the object is constructed.
 * Channel checks grant ALLOW only to the "cache" channel and DEFAULT to every other channel, and
 * the reported timeout is fixed at 10000 ms.
 */
package app.services;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.services.WPProcessor.TransportPermission;
import com.amazon.whisperlink.services.c_2;
import com.amazon.whisperlink.services.d_2;

import java.util.concurrent.TimeUnit;

import cymeren.transport.ChannelInfo;

public abstract class CacheService extends c_2 {
    public static final int TIMEOUT = ((int) TimeUnit.SECONDS.toMillis(10));

    public CacheService() {
        description = null;
        // Built for its side effects only; the instance is not kept.
        new d_2(W());
        // This runs inside the base constructor, so a subclass's createDescription executes before
        // that subclass's own field initializers and must not depend on them.
        description = createDescription();
    }

    @Override
    public final TransportPermission O(ChannelInfo info) {
        return info.getChannel().equals("cache") ? TransportPermission.ALLOW : TransportPermission.DEFAULT;
    }

    @Override
    public final int Q() {
        return TIMEOUT;
    }

    public abstract Description createDescription();
}
