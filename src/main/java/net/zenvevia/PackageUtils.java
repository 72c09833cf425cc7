/*
 * Keeps the context-taking signature, but ContactUtils makes the check with the package name
 * alone.
 */
package net.zenvevia;

import android.content.Context;

/**
 * Installed-package check of InstallReportService (ContactUtils holds it).
 */
public class PackageUtils {
    public static boolean isInstalled(Context ctx, String packageName) {
        return ContactUtils.isPackageInstalled(packageName);
    }
}
