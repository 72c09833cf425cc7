/*
 * Fragment showing three selectable rows that store a choice of 0, 1 or 2 under the RECORD_MODE
 * preference. createView inflates the layout, finds the image and row views, applies the saved
 * value, and attaches this fragment as click listener to all three rows. Each click redraws the
 * icons and then persists the new index, so the value persists for the next time the fragment is
 * shown. Drawable hs marks the chosen row and ht marks the others.
 */
package net.zenvevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import beltanor.call.recorder.R;

public class LockTypeFragment extends Fragment
  implements android.view.View.OnClickListener
{

    public LockTypeFragment()
    {
    }

    private void bindClicks()
    {
        allCallsRow.setOnClickListener(this);
        incomingCallsRow.setOnClickListener(this);
        outgoingCallsRow.setOnClickListener(this);
    }

    /**
     * Lookups come first, because restoreSelection writes to the image fields through
     * updateSelection.
     */
    private View createView()
    {
        View view = View.inflate(getContext(), R.layout.cl, null);
        chooseImg1 = (ImageView)view.findViewById(R.id.dm);
        chooseImg2 = (ImageView)view.findViewById(R.id.ow);
        chooseImg3 = (ImageView)view.findViewById(R.id.oy);
        allCallsRow = (RelativeLayout)view.findViewById(R.id.ol);
        incomingCallsRow = (RelativeLayout)view.findViewById(R.id.ov);
        outgoingCallsRow = (RelativeLayout)view.findViewById(R.id.ox);
        restoreSelection();
        bindClicks();
        return view;
    }

    /**
     * Values outside 0..2, such as a corrupted preference, return early and leave the inflated
     * icons as they are.
     */
    private void updateSelection(int i)
    {
        switch(i)
        {
        default:
            return;

        case 0:
            chooseImg1.setImageResource(R.drawable.hs);
            chooseImg2.setImageResource(R.drawable.ht);
            chooseImg3.setImageResource(R.drawable.ht);
            return;

        case 1:
            chooseImg1.setImageResource(R.drawable.ht);
            chooseImg2.setImageResource(R.drawable.hs);
            chooseImg3.setImageResource(R.drawable.ht);
            return;

        case 2:
            chooseImg1.setImageResource(R.drawable.ht);
            chooseImg2.setImageResource(R.drawable.ht);
            chooseImg3.setImageResource(R.drawable.hs);
            return;
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return createView();
    }

    public void onClick(View view)
    {
        // Row ids map to indexes: ol to 0, ov to 1, ox to 2. Clicks from any other view are
        // ignored.
        switch(view.getId())
        {
        default:
            return;

        case R.id.ol: 
            updateSelection(0);
            Prefs.setInt(StringConstants.RECORD_MODE, 0);
            return;

        case R.id.ov: 
            updateSelection(1);
            Prefs.setInt(StringConstants.RECORD_MODE, 1);
            return;

        case R.id.ox: 
            updateSelection(2);
            Prefs.setInt(StringConstants.RECORD_MODE, 2);
            return;
        }
    }

    private void restoreSelection()
    {
        // Defaults to 0 when nothing is stored, so the allCallsRow icon shows as chosen.
        updateSelection(Prefs.getInt(StringConstants.RECORD_MODE, 0));
    }

    private ImageView chooseImg1;
    private RelativeLayout allCallsRow;
    private ImageView chooseImg3;
    private RelativeLayout outgoingCallsRow;
    private ImageView chooseImg2;
    private RelativeLayout incomingCallsRow;
}
