package net.zenvevia;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback2 implements SwipeDismissListener {

    final Snackbar snackbar;

    public SnackbarCallback2(final Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onStateChanged(final int state) {
        // Swipe state 0 resumes AdManager for this snackbar, states 1 and 2 pause it, and any
        // other state is ignored.
        switch (state) {
            case 0:
                AdManager.getInstance().resume(Snackbar.f(snackbar));
                break;
            case 1:
            case 2:
                AdManager.getInstance().pause(Snackbar.f(snackbar));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(final View v) {
        v.setVisibility(View.GONE);
        Snackbar.f(snackbar, 0);
    }
}
