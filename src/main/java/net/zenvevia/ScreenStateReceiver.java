/*
 * Ignores every broadcast except ACTION_SCREEN_ON, which it passes on to LockOverlay.showIfLocked
 * with the receiving context. Android delivers screen-on only to receivers registered at runtime,
 * not to ones declared in the manifest.
 */
package net.zenvevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.CallRecordService;

/**
 * Screen events for the service: on screen-on the app lock is shown when it is on.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    final CallRecordService service;

    public ScreenStateReceiver(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            LockOverlay.showIfLocked(context);
        }
    }
}
