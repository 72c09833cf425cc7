/*
 * Pattern listener that relays LockTopView pattern events to the view's listeners. A matched
 * pattern calls confirmListener. A clear calls backListener. A recorded attempt shows R.string.ck
 * in the title and vibrates. Every other event does nothing.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

class LockPasswordCallback
  implements PatternListener
{

    final LockTopView lockView;

    LockPasswordCallback(LockTopView locktopview)
    {
        lockView = locktopview;
    }

    public void onClear()
    {
        // Listeners are set after construction and may still be null, so each call is guarded.
        if(lockView.backListener != null)
            lockView.backListener.onBack();
    }

    public void onPatternConfirmed(boolean flag, String s)
    {
    }

    public void onPatternMatched(String s)
    {
        if(lockView.confirmListener != null)
            lockView.confirmListener.onConfirm();
    }

    public void onPatternRecorded(String s, long l)
    {
        lockView.titleView.setText(lockView.context.getString(R.string.ck));
        lockView.vibrate();
    }

    public void onPatternSet(String s)
    {
    }

    public void onTooShort()
    {
    }
}
