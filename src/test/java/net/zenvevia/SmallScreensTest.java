/*
 * Each test builds one small screen through Robolectric and drives it by clicks or by calling its
 * callbacks by hand. The help-page test feeds the screen's own WebViewClient fake requests and
 * errors, and checks which of progress, error and content is showing. Intents the screens start
 * are read back from the application's shadow, which hands each one out once, so a null means
 * nothing further was started. The usage-dialog tests first register a settings activity for the
 * usage-access intent, and move the stored last-shown time to control whether the dialog is due.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.PromptActivity;
import com.SettingsScreen;
import com.main.DriveSyncScreen;
import com.records.RecordsActivity;

import beltanor.call.recorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;

/** The rate prompt, the help page, the usage-access dialog and the missed-call screen. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * The application of the current test; getNextStartedActivity on its shadow returns each
     * started intent once, oldest first.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void ratePromptRateOpensTheStorePageAndLaterCloses() {
        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class).setup().get();
        // Rate starts a view intent for the app's store page and finishes the prompt.
        prompt.findViewById(PromptViewIds.RATE_BUTTON).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=beltanor.call.recorder", store.getDataString());
        assertTrue(prompt.isFinishing());

        PromptActivity later = Robolectric.buildActivity(PromptActivity.class).setup().get();
        later.findViewById(PromptViewIds.LATER_BUTTON).performClick();
        // The rate intent was already taken above, so null here means Later started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }

    /**
     * Only getUrl and isForMainFrame vary. The test results show the help screen tells a failed
     * page from a failed part of it by the main-frame flag.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Fails unless shown is VISIBLE and every hidden view is GONE; INVISIBLE does not count as
     * hidden.
     */
    private static void assertShown(View shown, View... hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        for (View view : hidden) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    @Test
    public void helpPageLoadsItsAssetShowsAnErrorAndRetries() throws Exception {
        SettingsScreen screen = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        View progress = SettingsScreen.getProgressView(screen);
        View error = SettingsScreen.getErrorView(screen);
        View content = SettingsScreen.getContentView(screen);
        WebView webView = (WebView) content;
        ShadowWebView shadow = shadowOf(webView);
        // The asset path comes from the URL the screen loaded at start; opening it fails the test
        // if that file is missing from the assets.
        String url = shadow.getLastLoadedUrl();
        screen.getAssets().open(url.replace("file:///android_asset/", "")).close();
        // Until onPageFinished arrives, the progress view is showing.
        assertEquals(View.VISIBLE, progress.getVisibility());

        // WebView's calls: a failed part of the page, then the page itself loaded.
        WebViewClient client = shadow.getWebViewClient();
        // A sub-resource failure, with a null error object, followed by the finish still shows the
        // content, so such failures are ignored.
        client.onReceivedError(webView, request(url + "/missing.png", false), null);
        client.onPageFinished(webView, url);
        assertShown(content, progress, error);

        WebResourceError failure = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "net::ERR_FILE_NOT_FOUND"; }
        };
        // A main-frame failure followed by the finish leaves the error view up, so this
        // onPageFinished does not switch to the content.
        client.onReceivedError(webView, request(url, true), failure);
        client.onPageFinished(webView, url);
        assertShown(error, progress, content);

        // Retry shows progress, hides the error and reloads exactly once. The content view is not
        // checked at this point, and the next finish shows it again.
        screen.findViewById(R.id.help_retry).performClick();
        assertShown(progress, error);
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageFinished(webView, url);
        assertShown(content, progress, error);
    }

    @Test
    public void missedCallRowsHideTheDividerUnderTheLastCallOnly() {
        // Two missed calls as JSON under EXTRA_RECORD_LIST, so position 1 is the last.
        Intent intent = new Intent(app, RecordsActivity.class).putExtra(StringConstants.EXTRA_RECORD_LIST,
                "[{\"label\":\"5550101\",\"count\":1},{\"label\":\"5550102\",\"count\":1}]");
        RecyclerView list = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get().findViewById(R.id.missed_call_list);
        CallSummaryAdapter adapter = (CallSummaryAdapter) list.getAdapter();
        // Binds by hand instead of through layout, so one holder can be reused for two positions.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.pp).getVisibility());
        // The row that showed the last call, reused for another call.
        adapter.onBindViewHolder(holder, 0);
        // Rebinding to position 0 must show pp again, so the bind sets its visibility both ways,
        // not only to GONE.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.pp).getVisibility());
    }

    private void addUsageSettingsPage() {
        // A resolvable activity for ACTION_USAGE_ACCESS_SETTINGS. Without one the dialog is never
        // due, as the first check in the timing test shows.
        ResolveInfo settingsPage = new ResolveInfo();
        settingsPage.activityInfo = new ActivityInfo();
        settingsPage.activityInfo.packageName = "com.android.settings";
        settingsPage.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settingsPage);
    }

    /** The main screen shows the usage-access dialog at its start when the dialog is due. */
    private UsageAccessDialog startMainScreen() {
        Robolectric.buildActivity(DriveSyncScreen.class).setup();
        // The latest dialog shown anywhere; the cast fails if another dialog came last.
        return (UsageAccessDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void usageDialogIsDueEveryThirtyMinutesWhileAccessIsNotGranted() {
        assertFalse(UsageAccessDialog.shouldShowDialog(app));
        addUsageSettingsPage();
        assertTrue(UsageAccessDialog.shouldShowDialog(app));

        // Constructing the dialog stores the current time, so it is not due again right away.
        new UsageAccessDialog(app);
        assertFalse(UsageAccessDialog.shouldShowDialog(app));
        // 29 minutes back is still too soon and 31 minutes back makes it due, so the gap lies
        // between the two.
        Prefs.setLong("user_stas_dialog_last_time", System.currentTimeMillis() - 29 * 60000L);
        assertFalse(UsageAccessDialog.shouldShowDialog(app));
        Prefs.setLong("user_stas_dialog_last_time", System.currentTimeMillis() - 31 * 60000L);
        assertTrue(UsageAccessDialog.shouldShowDialog(app));

        // Once usage stats can be read, the dialog is no longer due, even with the last showing 31
        // minutes back.
        ShadowUsageStatsManager stats = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        stats.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example").setFirstTimeStamp(1).setLastTimeStamp(2).build());
        assertFalse(UsageAccessDialog.shouldShowDialog(app));
    }

    @Test
    public void usageDialogConfirmOpensUsageSettingsWithTheGuideAndCancelCloses() {
        addUsageSettingsPage();
        // Overlay drawing is granted for this test; the guide is then looked for among the window
        // manager's views.
        ShadowSettings.setCanDrawOverlays(true);
        UsageAccessDialog dialog = startMainScreen();
        // Confirm (oh) opens usage settings and dismisses the dialog. The last view added to the
        // window manager must be a TextView with the guide text.
        dialog.findViewById(R.id.oh).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View guide = windows.get(windows.size() - 1);
        assertEquals(app.getString(R.string.usage_access_guide), ((TextView) guide).getText().toString());

        // Moved 31 minutes back so that the second main screen shows the dialog again.
        Prefs.setLong("user_stas_dialog_last_time", System.currentTimeMillis() - 31 * 60000L);
        UsageAccessDialog second = startMainScreen();
        // Clears any intents started so far, so the null check below sees only what og starts.
        shadowOf(app).clearNextStartedActivities();
        second.findViewById(R.id.og).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
