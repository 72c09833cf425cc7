package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

/**
 * What 0 shows the Snackbar in obj and what 1 hides it, passing arg1 along.
 */
public final class SnackbarCallback implements Handler.Callback {

  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        ((Snackbar) message.obj).showView();
        return true;

      case 1:
        ((Snackbar) message.obj).hideView(message.arg1);
        return true;
    }

    // Other codes fall through to the Handler's own handleMessage.
    return false;
  }
}
