package net.zenvevia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * Asks the user to grant usage access. It inflates a fixed layout with an icon, a title, a
 * subtitle and two buttons, wiring confirm to open the system usage access settings and cancel to
 * close. shouldShowDialog and the constructor share the last-shown time in Prefs: building the
 * dialog stores the current time, and the check measures from it.
 */
public class UsageAccessDialog extends Dialog {

    private static String showTimesKey = "user_stas_dialog_show_times";
    private static String lastTimeKey = "user_stas_dialog_last_time";

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView positiveButton;
    private TextView negativeButton;

    public UsageAccessDialog(Context context) {
        super(context, R.style.es);
        this.initViews();
        // The time is stored at construction, not at show, so merely creating the dialog starts
        // the wait that shouldShowDialog checks.
        Prefs.setLong(lastTimeKey, System.currentTimeMillis());
    }

    final void openUsageSettings() {
        try {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
            // NEW_TASK is required when an activity is started from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
            // The floating window is shown only if startActivity returned without throwing.
            FloatingWindow.getInstance().show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a device with no activity for this action, is logged and sets
            // accessLock in Prefs.
            Prefs.setBoolean("accessLock", true);
        }
    }

    private void initViews() {
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.ch, null);

        this.iconView = (ImageView) root.findViewById(R.id.od);
        this.titleView = (TextView) root.findViewById(R.id.jx);
        this.subtitleView = (TextView) root.findViewById(R.id.oe);

        this.iconView.setImageResource(R.drawable.mx);
        this.titleView.setText(this.getContext().getResources().getString(R.string.ap));
        this.subtitleView.setText(this.getContext().getResources().getString(R.string.c6));

        this.positiveButton = (TextView) root.findViewById(R.id.oh);
        this.negativeButton = (TextView) root.findViewById(R.id.og);

        this.positiveButton.setOnClickListener(new UsageAccessConfirmListener(this));
        this.negativeButton.setOnClickListener(new UsageAccessCancelListener(this));

        super.setContentView(root);
    }

    // Shown at most once every 30 minutes while usage access is available but not granted.
    public static boolean shouldShowDialog(Context context) {
        boolean show = false;

        // The usage access settings action exists from Lollipop on. The dialog also needs those
        // settings to be present and access not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ContactUtils.hasUsageAccessSettings() && !ContactUtils.hasUsageStatsAccess()) {
            long lastTime = Prefs.getLong(lastTimeKey, 0L);
            long now = System.currentTimeMillis();

            // With lastTime 0 (never built), the difference is the whole current epoch time, so
            // the dialog shows. If it was built 10 minutes ago, the difference is 600000, which is
            // not over 1800000, so it stays hidden.
            if ((now - lastTime) > 1800000L) {
                show = true;
            }
        }
        return show;
    }
}
