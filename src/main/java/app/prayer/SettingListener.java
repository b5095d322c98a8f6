/*
 * A single callback that carries no value, so the listener reads the saved setting itself.
 */
package app.prayer;

/**
 * Told after a setting is saved, so that a page built on it can start again.
 */
public interface SettingListener {
    void onUpdate();
}
