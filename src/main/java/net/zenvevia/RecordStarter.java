/*
 * A Runnable that first clears the service's delayed-stop flag. It then opens the detail screen
 * only if getCurrentRecord still returns a record, and otherwise does nothing.
 */
package net.zenvevia;

import com.CallRecordService;

/**
 * The delayed opening of the detail screen for the record the service still holds.
 */
public class RecordStarter implements Runnable {
    final CallRecordService service;

    public RecordStarter(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void run() {
        CallRecordService.setDelayedStop(service, false);
        if (CallRecordService.getCurrentRecord(service) != null) {
            CallRecordService.launchDetail(service);
        }
    }
}
