/*
 * Fetches the remote catalog from the configured URL, adding the saved cloud name as a query
 * value, and parses it. It then marks each of the first 100 local records as cloud type 1 when the
 * catalog contains it, or 0 when it doesn't. Once the work ends, message 2 goes to the activity's
 * handler.
 */
package net.zenvevia;

import java.util.List;

import com.DriveBackupActivity;

public class CloudSyncRunnable implements Runnable
{
    final DriveBackupActivity activity;

    public CloudSyncRunnable(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try {
            String cloudName = Prefs.getString(StringConstants.cloudNameKey, "");
            String body = HttpClient.getInstance().get(Prefs.getString(StringConstants.catalogUrlKey, "https://api.example/fancy/data_get") + "?CloudName=" + cloudName);
            Catalog catalog = JsonUtils.fromJson(body, Catalog.class);
            List<PageRecord> catalogItems = catalog.getItems();
            // Only one page of 100 records at offset 0 is reconciled; records beyond it keep
            // whatever cloud type they already had.
            List<PageRecord> pageList = RecordDao.getInstance(AppContextHolder.getContext()).getRecordsPage(100, 0);

            if (pageList != null || pageList.size() > 0) {
                if (catalogItems != null && catalogItems.size() > 0) {

                    for (PageRecord item : pageList) {
                        if (DriveBackupActivity.containsItem(this.activity, item, catalogItems)) {
                            RecordDao.getInstance(AppContextHolder.getContext()).updateRecordCloudType(item.getLabel(), 1);
                        } else {
                            RecordDao.getInstance(AppContextHolder.getContext()).updateRecordCloudType(item.getLabel(), 0);
                        }
                    }
                } else {
                    // An empty or missing catalog means no record is present remotely, so every
                    // record on the page is set to 0.
                    for (PageRecord item : pageList) {
                        RecordDao.getInstance(AppContextHolder.getContext()).updateRecordCloudType(item.getLabel(), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent after the try, so the handler gets message 2 even when the fetch, parse or update
        // threw.
        this.activity.handler.sendEmptyMessage(2);
    }
}
