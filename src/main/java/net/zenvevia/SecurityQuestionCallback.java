/*
 * PIN keypad listener for LockActivity that both sets and checks the PIN lock. Confirming a new
 * PIN saves it with lock type 1 and enables the lock. Verifying it either toggles the lock or,
 * outside toggle mode, switches the keypad to entry of a new PIN. Mismatches and failures only
 * update the title. State is kept in Prefs under the StringConstants keys.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

import com.LockActivity;

public class SecurityQuestionCallback 
  implements KeypadListener
{

    final LockActivity activity;

    private SecurityQuestionCallback(LockActivity activity)
    {
        this.activity = activity;
    }

    // The listener argument is not used.
    public SecurityQuestionCallback(LockActivity activity, LockFinishClickListener listener)
    {
        this(activity);
    }


    public void onClear()
    {
        activity.finish();
    }

    /**
     * Shown when the confirming entry differs from the first one.
     */
    public void onPinMismatch(String first, String second)
    {
        LockActivity.getTitleView(activity).setText(R.string.eh);
    }

    public void onPinConfirmed(String pin)
    {
        if(LockActivity.isToggleMode(activity))
        {
            Prefs.setBoolean(StringConstants.keyLockInitialized, true);
        }
        Prefs.setBoolean(StringConstants.keyLockEnabled, true);
        // Type 1 is the value LockTopView.setLockType maps to the PIN keypad.
        Prefs.setInt(StringConstants.keyLockType, 1);
        Prefs.setString(StringConstants.keyPinPassword, pin);
        activity.finish();
    }
    
    public void onResult(boolean matches, long time)
    {
        // A wrong PIN only changes the title; unlike the gesture path, it does not vibrate.
        if(!matches){
    		LockActivity.getTitleView(activity).setText(activity.getString(R.string.cj));
    	}else{
    		if(LockActivity.isToggleMode(activity))
	        {   	
	            boolean lockEnabled;
	            lockEnabled = Prefs.getBoolean(StringConstants.keyLockEnabled, false);
	            // Toggle mode inverts the enabled flag, so the same correct PIN both turns the
	            // lock on and turns it off.
	            Prefs.setBoolean(StringConstants.keyLockEnabled, !lockEnabled);
	            activity.finish();
	        } else
	        {	        	
	            // Outside toggle mode, the keypad is cleared and leaves verify mode, so the next
	            // entries define a new PIN.
	            LockActivity.getPinPanel(activity).resetKeypad();
	            LockActivity.getPinPanel(activity).setVerifyMode(false);
	            LockActivity.getTitleView(activity).setText(activity.getString(R.string.eo));
	            // The menu item may be absent, so it is shown with icon k3 only when present.
	            if(LockActivity.getMenuItem(activity) != null)
	            {
	                LockActivity.getMenuItem(activity).setVisible(true);
	                LockActivity.getMenuItem(activity).setIcon(R.drawable.k3);
	            }
	        }
    	}
        
    }

    public void onFirstPinEntered(String pin)
    {
    	LockActivity.getTitleView(activity).setText(activity.getString(R.string.em));
    }

}
