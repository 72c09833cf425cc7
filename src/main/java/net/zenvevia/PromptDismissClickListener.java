/*
 * Holds its dialog from construction, so one instance serves one dialog.
 */
package net.zenvevia;

import android.view.View;

/**
 * Click handler whose only action is dismissing the given PromptDialog.
 */
class PromptDismissClickListener implements View.OnClickListener {
    final PromptDialog dialog;

    PromptDismissClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Dismisses only; nothing is stored.
        this.dialog.dismiss();
    }
}
