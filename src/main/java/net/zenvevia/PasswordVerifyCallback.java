/*
 * Gesture listener for LockActivity that both sets and checks the gesture lock. A confirmed new
 * pattern is saved with lock type 2 and enables the lock. A matched pattern either toggles the
 * lock or, outside toggle mode, opens entry of a new pattern. The remaining events only change the
 * title or vibrate. All state lives in Prefs under the StringConstants keys.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

import com.LockActivity;

public class PasswordVerifyCallback
  implements PatternListener
{

    final LockActivity activity;

    private PasswordVerifyCallback(LockActivity lockactivity)
    {
        activity = lockactivity;
    }

    // The listener argument is not used.
    public PasswordVerifyCallback(LockActivity lockactivity, LockFinishClickListener listener)
    {
        this(lockactivity);
    }

    public void onClear()
    {
        activity.finish();
    }

    /**
     * flag true means the second drawing matched the first.
     */
    public void onPatternConfirmed(boolean flag, String s)
    {
        if(flag)
        {
            // keyLockInitialized is written only in toggle mode; the lock is enabled in both
            // modes.
            if(LockActivity.isToggleMode(activity))
            {
                Prefs.setBoolean(StringConstants.keyLockInitialized, true);
            }
            Prefs.setBoolean(StringConstants.keyLockEnabled, true);
            // Type 2 is the value LockTopView.setLockType maps to the gesture panel.
            Prefs.setInt(StringConstants.keyLockType, 2);
            Prefs.setString(StringConstants.keyGesturePassword, s);
            activity.finish();
        } else
        {
            LockActivity.getTitleView(activity).setText(R.string.ei);
        }
    }

    public void onPatternMatched(String s)
    {
        String s1 = Prefs.getString(StringConstants.keyGesturePassword, "");
        // The entered pattern is compared with the stored one here, independently of the panel's
        // own check.
        if(s.equals(s1))
        {
            boolean flag;
            if(LockActivity.isToggleMode(activity))
            {
                flag = Prefs.getBoolean(StringConstants.keyLockEnabled, false);
                // Toggle mode flips the enabled flag, so a correct pattern switches the lock off
                // if on and on if off.
                Prefs.setBoolean(StringConstants.keyLockEnabled, !flag);
                activity.finish();
            } else
            {
                // Outside toggle mode, a correct old pattern clears existing-password mode and
                // resets the panel so the user can draw a new one.
                LockActivity.getPatternView(activity).setIsExistPwd(false);
                LockActivity.getPatternView(activity).reset();
                LockActivity.getTitleView(activity).setText(activity.getString(R.string.cd));
                // The menu item may not exist yet, so it is shown and given icon k7 only when
                // present.
                if(LockActivity.getMenuItem(activity) != null)
                {
                    LockActivity.getMenuItem(activity).setVisible(true);
                    LockActivity.getMenuItem(activity).setIcon(R.drawable.k7);
                }
            }
        } else
        {
            LockActivity.getTitleView(activity).setText(activity.getString(R.string.ck));
            LockActivity.vibrate(activity);
        }
    }

    public void onPatternRecorded(String s, long l)
    {
        LockActivity.getTitleView(activity).setText(activity.getString(R.string.ck));
        LockActivity.vibrate(activity);
    }

    public void onPatternSet(String s)
    {
        LockActivity.getTitleView(activity).setText(activity.getString(R.string.bs));
    }

    public void onTooShort()
    {
        LockActivity.getTitleView(activity).setText(activity.getString(R.string.da));
    }

}
