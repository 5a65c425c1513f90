/*
 * A single no-argument callback; onStateChange passes no data about what changed.
 */
package sticker;

public interface EditStateListener {
    void onStateChange();
}
