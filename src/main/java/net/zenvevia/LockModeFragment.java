/*
 * Fragment showing three selectable rows that store a choice of 0, 1 or 2 under the AUDIO_SOURCE
 * preference. When the view is built, the saved value is restored into the row icons. A click on a
 * row redraws the icons and then persists that row's index. Drawable hs marks the chosen row and
 * ht marks the other two.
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

public class LockModeFragment extends Fragment implements
		View.OnClickListener {

	private ImageView optionOne;

	private ImageView optionThree;

	private ImageView optionTwo;
	
	private RelativeLayout layoutOne;
	private RelativeLayout layoutTwo;
	private RelativeLayout layoutThree;

	private void bindClicks() {
		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
	}

	/**
	 * Views must be looked up before restoreSelection runs, because updateSelection writes to the
	 * three image fields.
	 */
	private View createView() {
		View localView = View.inflate(getContext(), R.layout.ck,
				null);
		this.optionOne = (ImageView) localView.findViewById(R.id.oq);
		this.optionTwo = (ImageView) localView.findViewById(R.id.os);
		this.optionThree = (ImageView) localView.findViewById(R.id.ou);
		this.layoutOne = (RelativeLayout) localView.findViewById(R.id.op);
		this.layoutTwo = (RelativeLayout) localView.findViewById(R.id.or);
		this.layoutThree = (RelativeLayout) localView.findViewById(R.id.ot);
		restoreSelection();
		bindClicks();
		return localView;
	}

	/**
	 * Indexes outside 0..2 return without change, leaving the icons as inflated.
	 */
	private void updateSelection(int paramInt) {
		switch (paramInt) {
		default:
			return;
		case 0:
			this.optionOne
					.setImageResource(R.drawable.hs);
			this.optionTwo
					.setImageResource(R.drawable.ht);
			this.optionThree
					.setImageResource(R.drawable.ht);
			return;
		case 1:
			this.optionOne
					.setImageResource(R.drawable.ht);
			this.optionTwo
					.setImageResource(R.drawable.hs);
			this.optionThree
					.setImageResource(R.drawable.ht);
			return;
		case 2:
			this.optionOne
					.setImageResource(R.drawable.ht);
			this.optionTwo
					.setImageResource(R.drawable.ht);
			this.optionThree
					.setImageResource(R.drawable.hs);
			return;
		}
	}

	private void restoreSelection() {
		// A missing preference defaults to 0, so the first row appears selected.
		updateSelection(Prefs.getInt(
				StringConstants.AUDIO_SOURCE, 0));
	}

	public void onClick(View paramView) {
		// Each row id maps to a fixed index: op to 0, or to 1, ot to 2. Unknown ids are ignored.
		switch (paramView.getId()) {
		default:
			return;
		case R.id.op:
			updateSelection(0);
			Prefs.setInt(StringConstants.AUDIO_SOURCE, 0);
			return;
		case R.id.or:
			updateSelection(1);
			Prefs.setInt(StringConstants.AUDIO_SOURCE, 1);
			return;
		case R.id.ot:
			updateSelection(2);
			Prefs.setInt(StringConstants.AUDIO_SOURCE, 2);
			return;
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return createView();
	}
}
