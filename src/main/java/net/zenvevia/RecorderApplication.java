package net.zenvevia;

import android.app.Application;

import com.InstallReportService;

/**
 * The app's Application: sets the context holder and the record directory before any screen,
 * service or receiver runs.
 */
public class RecorderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        AppPaths.init(this);
        InstallReportService.startReporting(this);
    }
}
