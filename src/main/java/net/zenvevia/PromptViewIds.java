/*
 * Resource ids of the rate prompt's views, named by role; they must match views in the
 * PromptLayouts.DIALOG layout.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

/**
 * Views of the rate prompt's layout.
 */
public final class PromptViewIds {
    public static final int COUNT_TEXT = R.id.rate_count;
    public static final int MESSAGE_TEXT = R.id.rate_message;
    public static final int RATE_BUTTON = R.id.rate_button;
    public static final int LATER_BUTTON = R.id.rate_later;
}
