/*
 * Only holds the resource id; nothing here creates an instance.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

/**
 * Layout of the rate prompt.
 */
public final class PromptLayouts {
    public static final int DIALOG = R.layout.rate_prompt;
}
