/*
 * Checks install reporting. Package-added broadcasts and the app-start run of InstallReportService
 * match installed packages against offers kept in OfferStore. They log events under
 * ReportConstants.LOG_TAG and try postbacks, which move offers between clicked, downloaded and
 * pending. Receivers and services are run by hand: deliver calls each receiver the manifest
 * resolves, and runStartedServices drains queued service intents in order. logs filters the log
 * and then clears it, so each check sees only what happened since the previous call.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.InstallReportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReportTest {
    private Application app;
    private OfferStore store;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        store = OfferStore.getInstance(app);
    }

    /** Runs the service on each intent started since the last call, in order. */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each queued intent gets its own created service instance, and handleIntent runs it
            // at once on the test thread.
            Robolectric.buildIntentService(InstallReportService.class, intent).create().handleIntent();
        }
    }

    /**
     * Delivers a broadcast as Android does, to the receivers the manifest declares for it (Robolectric's
     * sendBroadcast leaves out the data scheme of manifest filters, so it matches none here).
     */
    private void deliver(Intent intent) throws Exception {
        // Receivers are instantiated by class name with newInstance, so each needs a public
        // no-argument constructor.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    private static List<String> logs(String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ReportConstants.LOG_TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        // The whole log is cleared, not just the entries that matched, so lines with other
        // prefixes are lost as well.
        ShadowLog.clear();
        return messages;
    }

    private static String event(String name, String packageName) {
        return "event " + name + " " + packageName + " 0";
    }

    @Test
    public void anAddedPackageIsReportedAndItsOfferAwaitsThePostback() throws Exception {
        // Discards the service intent queued by the app start, so runStartedServices below handles
        // only the broadcasts' intents.
        shadowOf(app).getNextStartedService(); // the app start's run, with no offers stored then
        store.save(new OfferInfo("o1", "com.example.game", System.currentTimeMillis() - 120000L,
                OfferInfo.STATUS_CLICKED));
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        runStartedServices();

        // com.example.other has no offer and is reported as not found. The game's offer is
        // reported as both expired and installed, in the order the broadcasts were delivered.
        assertEquals(Arrays.asList(event(ReportConstants.EVENT_PACKAGE_ADDED, "com.example.other"),
                event(ReportConstants.EVENT_OFFER_NOT_FOUND, "com.example.other"),
                event(ReportConstants.EVENT_PACKAGE_ADDED, "com.example.game"),
                event(ReportConstants.EVENT_OFFER_EXPIRED, "com.example.game"),
                event(ReportConstants.EVENT_OFFER_INSTALLED, "com.example.game")), logs("event"));
        // the postback stand-in fails, so the installed offer stays pending for the next run
        assertEquals(Collections.singleton("o1"), store.getPendingOffers().keySet());
    }

    @Test
    public void theAppStartPostsBackInstalledOffersOnlineAtMostEveryTwentySeconds() {
        // Keeps the app start's intent, so the test can replay it by hand.
        Intent start = shadowOf(app).getNextStartedService();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Installing the game lets its clicked offer count as installed.
        shadowOf(app.getPackageManager()).installPackage(game);
        long now = System.currentTimeMillis();
        store.save(new OfferInfo("pending", "com.example.old", 0L, OfferInfo.STATUS_PENDING));
        store.save(new OfferInfo("clicked", "com.example.game", now, OfferInfo.STATUS_CLICKED));
        // Three offers: one already pending since time 0, one clicked for the installed game, and
        // one downloaded for a package that is not installed.
        store.save(new OfferInfo("downloaded", "com.example.none", now, OfferInfo.STATUS_DOWNLOADED));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the run makes no postback and leaves the downloaded offer in
        // place.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildIntentService(InstallReportService.class, start).create().handleIntent();
        assertEquals(Collections.emptyList(), logs("postback"));
        assertEquals(1, store.getDownloadedOffers().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildIntentService(InstallReportService.class, start).create().handleIntent();
        // Once online, the pending and clicked offers each try a postback, in that order, and both
        // fail.
        assertEquals(Arrays.asList("postback pending failed: no offer server",
                "postback clicked failed: no offer server"), logs("postback"));
        // Afterwards only "pending" is still pending, and the clicked and downloaded lists are
        // both empty.
        assertEquals(Collections.singleton("pending"), store.getPendingOffers().keySet());
        assertEquals(0, store.getClickedOffers().size() + store.getDownloadedOffers().size());

        store.save(new OfferInfo("clicked2", "com.example.game", now, OfferInfo.STATUS_CLICKED));
        // A run started soon after the previous online run makes no postback and keeps clicked2
        // stored.
        InstallReportService.startReporting(app);
        runStartedServices();
        assertEquals(Collections.emptyList(), logs("postback"));
        assertEquals(1, store.getClickedOffers().size());
    }
}
