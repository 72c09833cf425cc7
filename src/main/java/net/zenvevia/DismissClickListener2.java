package net.zenvevia;

import android.view.View;

/**
 * Click handler whose only action is dismissing the given PromptDialog.
 */
class DismissClickListener2 implements View.OnClickListener {
    final PromptDialog dialog;

    DismissClickListener2(PromptDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
