/*
 * Passes on the package name and whether it replaces an existing install, and leaves the rest of
 * the work to the service.
 */
package net.zenvevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.InstallReportService;

/**
 * Hands each newly added package (PACKAGE_ADDED, declared in the manifest) to InstallReportService.
 */
public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's data is a package: URI, whose scheme-specific part is the package name;
        // EXTRA_REPLACING defaults to false for a fresh install.
        InstallReportService.startPackageEvent(context, intent.getData().getSchemeSpecificPart(),
                intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
    }
}
