package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/** Utility constants and methods for ripple. */
public class RippleUtils {

    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Ripple drawables need API 21 (Lollipop) or later.
     */
    public static final boolean SUPPORTS_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE_SET = {android.R.attr.state_hovered};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};

    public static final int[] SELECTED_HOVERED_FOCUSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_FOCUSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    /**
     * State set of an enabled, pressed view; used to read the pressed color.
     */
    public static final int[] ENABLED_PRESSED_STATE_SET =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Returns the given color list, or a transparent one if it is null. On API 22 to 27 a warning is
     * logged when the default color is transparent but the pressed color is not.
     */
    public static ColorStateList sanitizeColor(ColorStateList colorStateList) {
        // If we don't have a ColorStateList, return a transparent color constant.
        if (colorStateList == null) {
            // A new transparent list instead of null, so callers can read colors from the result
            // without a null check.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // On the affected API versions, warn if the default color is transparent while the
        // enabled and pressed color is not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(colorStateList.getDefaultColor()) == 0
                && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
            // The pressed lookup falls back to 0, which has alpha 0, so a list with no
            // enabled-pressed entry never warns. The list is returned unchanged either way.
            Log.w(
                    TAG,
                    "Use a non-transparent color for the default color as it will be used to"
                            + " finish ripple animations.");
        }
        return colorStateList;
    }

    /**
     * Checks if the given state set contains {@link android.R.attr#state_enabled} and at least one
     * interactive state (focused, pressed or hovered).
     *
     * @param stateSet an array of state attributes
     * @return true if the given state set is enabled and contains a focused, hovered, or pressed
     *     state, or false otherwise
     */
    public static boolean hasEnabledInteractiveState(int[] stateSet) {
        boolean isEnabled = false;
        boolean hasInteractiveState = false;

        // Order of states does not matter and duplicates change nothing; an empty array returns
        // false and a null one throws on iteration.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                isEnabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed) {
                hasInteractiveState = true;
            } else if (state == android.R.attr.state_hovered) {
                // Hovered counts the same as focused or pressed.
                hasInteractiveState = true;
            }
        }

        // For example, {state_pressed} alone gives false and {state_enabled, state_hovered} gives
        // true.
        return isEnabled && hasInteractiveState;
    }
}
