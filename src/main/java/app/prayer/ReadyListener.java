/*
 * A single callback with no arguments that signals a ready state.
 */
package app.prayer;

public interface ReadyListener {
    void onReady();
}
