/*
 * Holds only resource ids; the text and its joining around the name happen where the prompt is
 * shown.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

/**
 * The two halves of the rate prompt's message, put around PromptConfig.targetName.
 */
public final class PromptStrings {
    public static final int MESSAGE_START = R.string.rate_message_start;
    public static final int MESSAGE_END = R.string.rate_message_end;
}
