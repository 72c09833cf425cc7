/*
 * AppPaths.init has to run before deleteOldRecords, which builds every file path from
 * AppPaths.recordDirectory. The cleanup runs synchronously on the main thread during onCreate, so
 * its time adds to app start.
 */
package net.zenvevia;

import android.app.Application;
import android.content.Intent;

import com.CallRecordService;
import com.InstallReportService;

import java.io.File;

/**
 * The app's Application: sets the context holder and the record directory before any screen,
 * service or receiver runs, starts the call recording service and deletes the recordings older
 * than KEY_AUTO_DELETE_DAYS (0 keeps them all).
 */
public class RecorderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        AppPaths.init(this);
        InstallReportService.startReporting(this);
        startService(new Intent(this, CallRecordService.class));
        deleteOldRecords();
    }

    private void deleteOldRecords() {
        int days = Prefs.getInt(StringConstants.KEY_AUTO_DELETE_DAYS, 0);
        if (days <= 0) {
            return;
        }
        // days * 24 * 3600 stays within int range for any realistic count, and the final 1000L
        // makes the multiplication long. For 30 days: 2,592,000 * 1000 = 2,592,000,000 ms, which
        // is more than int can hold.
        long oldest = System.currentTimeMillis() - days * 24 * 3600 * 1000L;
        // Each record with modifiedAt older than the cutoff is removed from the database first.
        // Its file is then looked up by label under the record directory and deleted only when
        // findRecordFile finds one.
        for (PageRecord record : RecordDao.getInstance(this).getRecordsPage(-1, 0)) {
            if (record.getModifiedAt() < oldest) {
                RecordDao.getInstance(this).deleteRecord(record);
                File file = ContactUtils.findRecordFile(AppPaths.recordDirectory + record.getLabel());
                if (file != null) {
                    file.delete();
                }
            }
        }
    }
}
