package net.zenvevia;

import com.DriveBackupActivity;

public class CloudDataLoadRunnable implements Runnable {
    final DriveBackupActivity activity;

    public CloudDataLoadRunnable(DriveBackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the remote catalog. A null or empty list marks the remote side done at once, but the
     * scan and the Drive query still start. Any exception sends message 1 instead.
     */
    public void run() {
        try {
            String cloudName = Prefs.getString(StringConstants.cloudNameKey, "");
            String body = HttpClient.getInstance().get(Prefs.getString(StringConstants.catalogUrlKey, "https://api.example/fancy/data_get") + "?CloudName=" + cloudName);
            Catalog catalog = JsonUtils.fromJson(body, Catalog.class);

            DriveBackupActivity.setItems(this.activity, catalog.getItems());

            if (DriveBackupActivity.getItems(this.activity) == null || DriveBackupActivity.getItems(this.activity).size() == 0) {
                DriveBackupActivity.getRemoteDone(this.activity).set(true);
                DriveBackupActivity.runCheckComplete(this.activity);
            }

            DriveBackupActivity.startScan(this.activity);

            DriveBackupActivity.runQueryDrive(this.activity);
        } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}
