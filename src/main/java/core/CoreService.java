package core;

import com.amazon.whisperlink.services.CommandClickListener;

/**
 * A service of this app that the WhisperLink server hosts and announces.
 */
public abstract class CoreService extends CommandClickListener {
}
