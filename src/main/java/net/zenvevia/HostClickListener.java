/*
 * Click handler that calls onClear on the given LockPanelView's listener when that view has one;
 * without a listener a click does nothing.
 */
package net.zenvevia;

import android.view.View;

import com.pwdlock.LockPanelView;

public class HostClickListener implements View.OnClickListener {
	final LockPanelView hostView;

	public HostClickListener(LockPanelView hostView) {
		this.hostView = hostView;
	}

	public void onClick(View view) {
		if (LockPanelView.getListener(this.hostView) != null) {
			LockPanelView.getListener(this.hostView).onClear();
		}
	}
}
