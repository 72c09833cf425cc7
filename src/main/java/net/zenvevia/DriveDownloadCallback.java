package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.Metadata;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.DriveBackupActivity;

/**
 * Writes a Drive file into the record directory under its remote title. Once the last download
 * finishes, whatever its index, the remote side is marked done; a failed one sends message 1.
 */
public class DriveDownloadCallback implements ResultCallback
{
    final DriveBackupActivity activity;
    private Metadata metadata;
    private int index;

    private DriveDownloadCallback(DriveBackupActivity activity, Metadata metadata, int index) {
        this.activity = activity;
        this.metadata = metadata;
        this.index = index;
    }

    public DriveDownloadCallback(DriveBackupActivity activity, Metadata metadata, int index, BackupFinishListener listener)
    {
        this(activity, metadata, index);
    }

    public void onDriveContentsResult(DriveApi.DriveContentsResult result)
    {
        if (result.getStatus().isSuccess()) {
            DriveContents driveContents = result.getDriveContents();

            try {
                InputStream inputStream = driveContents.getInputStream();
                // Throws if the title would resolve outside the record directory, which lands in
                // the catch below.
                File localFile = resolveInDirectory(AppPaths.recordDirectory, this.metadata.getTitle());

                if (!localFile.exists()) {
                    localFile.createNewFile();
                }

                BufferedInputStream bufferedInput = new BufferedInputStream(inputStream);
                // Not in append mode, so a file with this name that already exists is replaced.
                FileOutputStream outputStream = new FileOutputStream(localFile);

                if (bufferedInput != null) {
                    byte[] buffer = new byte[8192];

                    while (true) {
                        int n = bufferedInput.read(buffer);
                        if (n == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, n);
                    }

                    bufferedInput.close();
                }

                outputStream.close();

                // Each finished download counts the batch down, so the last to finish completes it,
                // whatever its index.
                DriveBackupActivity.setFileCount(this.activity, DriveBackupActivity.getFileCount(this.activity) - 1);
                if (DriveBackupActivity.getFileCount(this.activity) == 0) {
                    DriveBackupActivity.getRemoteDone(this.activity).set(true);
                    DriveBackupActivity.runCheckComplete(this.activity);
                }
            } catch (IOException e) {
                // A failed download is not counted, so the remote side is never marked done and
                // no success follows.
                this.activity.handler.sendEmptyMessage(1);

                e.printStackTrace();
            }
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    public void onResult(Result result)
    {
        onDriveContentsResult((DriveApi.DriveContentsResult) result);
    }

    /**
     * baseDir is joined to name with no separator, so it must end with one. Canonical paths
     * resolve ".." and links. The trailing separator on the prefix stops a sibling such as "rec2"
     * from matching "rec". A null name throws IOException.
     */
    private static File resolveInDirectory(String baseDir, String name) throws IOException
    {
        File target = new File(baseDir + name);
        String basePath = new File(baseDir).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

        if (name == null || !target.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }
}
