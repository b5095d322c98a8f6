/*
 * A pair of no-argument callbacks that signal an open event and a close event.
 */
package app.prayer;

public interface LifecycleListener {
    void onOpen();
    void onClose();
}
