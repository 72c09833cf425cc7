/*
 * Handles the result of listing a Drive folder's children for DriveBackupActivity: it keeps the
 * remote files whose titles the activity says need downloading, sets the pending count and starts
 * one download per match. Every path that starts no download sets the activity's remote-done flag
 * and runs its completion check, so the backup flow is not left waiting on a remote side that
 * yielded nothing.
 */
package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;

import java.util.ArrayList;
import java.util.List;

import com.DriveBackupActivity;

public class DriveListChildrenCallback implements ResultCallback
{
    final DriveBackupActivity activity;

    public DriveListChildrenCallback(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Downloads each remote file whose title matches a known item, passing its index. If there are
     * no matches or the query fails, the remote side is marked done so the completion check can
     * still finish.
     */
    public void onMetadataResult(DriveApi.MetadataBufferResult result)
    {
        if (result.getStatus().isSuccess()) {
            MetadataBuffer children = result.getMetadataBuffer();

            if (children.getCount() == 0) {
                DriveBackupActivity.getRemoteDone(this.activity).set(true);
                DriveBackupActivity.runCheckComplete(this.activity);
            }

            List<Metadata> remoteList = new ArrayList<>();

            for (int i = 0; i < children.getCount(); i++ ) {
                Metadata metadata = result.getMetadataBuffer().get(i);
                if (DriveBackupActivity.needsDownload(this.activity, metadata.getTitle())) {
                    remoteList.add(metadata);
                }
            }

            if (remoteList.size() > 0) {
                // The count is set before any download starts; each finished download counts it
                // down, and the one that reaches 0 finishes the batch, whatever its index.
                DriveBackupActivity.setFileCount(this.activity, remoteList.size());

                // The index j is the position in the filtered list, so the indexes run from 0 to
                // size-1 with no gaps; for example, 5 children of which the 2nd and 4th are needed
                // give downloads at indexes 0 and 1.
                for (int j = 0; j < remoteList.size(); j++ ) {
                    DriveBackupActivity.downloadFile(this.activity, remoteList.get(j), j);
                }
            } else {
                DriveBackupActivity.getRemoteDone(this.activity).set(true);
                DriveBackupActivity.runCheckComplete(this.activity);
            }
        } else {
            DriveBackupActivity.getRemoteDone(this.activity).set(true);
            DriveBackupActivity.runCheckComplete(this.activity);
        }
    }

    /**
     * This is the ResultCallback entry point; the cast assumes the pending result came from a
     * children-list query.
     */
    public void onResult(Result result)
    {
        onMetadataResult((DriveApi.MetadataBufferResult) result);
    }
}
