/*
 * Callback interface that receives a media status snapshot together with a long position value.
 */
package F3;

public interface StatusListener {
    void onStatusChange(StatusSnapshot status, long pos);
}
