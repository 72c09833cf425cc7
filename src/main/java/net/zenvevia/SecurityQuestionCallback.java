package net.zenvevia;

import beltanor.call.recorder.R;

import com.LockActivity;

public class SecurityQuestionCallback 
  implements KeypadListener
{

    final LockActivity activity;

    private SecurityQuestionCallback(LockActivity lockactivity)
    {
        activity = lockactivity;
    }

    // The listener argument is not used.
    public SecurityQuestionCallback(LockActivity lockactivity, LockFinishClickListener listener)
    {
        this(lockactivity);
    }


    public void onClear()
    {
        activity.finish();
    }

    public void onPinMismatch(String first, String second)
    {
        LockActivity.getTitleView(activity).setText(R.string.eh);
    }

    public void onPinConfirmed(String s)
    {
        if(LockActivity.isToggleMode(activity))
        {
            Prefs.setBoolean(StringConstants.keyLockInitialized, true);
        }
        Prefs.setBoolean(StringConstants.keyLockEnabled, true);
        Prefs.setInt(StringConstants.keyLockType, 1);
        Prefs.setString(StringConstants.keyPinPassword, s);
        activity.finish();
    }
    
    public void onResult(boolean flag, long l)
    {
        if(!flag){
    		LockActivity.getTitleView(activity).setText(activity.getString(R.string.cj));
    	}else{
    		if(LockActivity.isToggleMode(activity))
	        {   	
	            boolean flag1;
	            flag1 = Prefs.getBoolean(StringConstants.keyLockEnabled, false);
	            Prefs.setBoolean(StringConstants.keyLockEnabled, !flag1);
	            activity.finish();
	        } else
	        {	        	
	            LockActivity.getPinPanel(activity).resetKeypad();
	            LockActivity.getPinPanel(activity).setVerifyMode(false);
	            LockActivity.getTitleView(activity).setText(activity.getString(R.string.eo));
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
