/*
 * Bound at construction to one CallRecordService, whose current record it reads through the
 * service's static accessors each time the broadcast arrives.
 */
package net.zenvevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.CallRecordService;

/**
 * The AppPaths.settingsAuthority broadcast: opens the detail screen of the record still held.
 */
public class LaunchReceiver extends BroadcastReceiver {
    final CallRecordService service;

    public LaunchReceiver(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no record held, the broadcast is ignored.
        if (CallRecordService.getCurrentRecord(service) != null) {
            CallRecordService.launchDetail(service);
        }
    }
}
