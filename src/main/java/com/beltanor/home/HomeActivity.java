/*
 * Home settings screen that shows the recorder's options and feature switches and opens the screen
 * for each row. onCreate inflates layout aq, sets up the toolbar, then runs bindViews before
 * bindClickListeners, because the second dereferences fields the first fills. onResume calls
 * refreshAllStates, which rebuilds every label and icon from Prefs and from the MemoryBooster,
 * ExitCleaner, WifiOptimizer and AppInitializer flags, so changes made on child screens show on
 * return. onClick dispatches by view id: rows start other activities, and a switch that is off
 * turns on at once. A switch that is on opens showFeatureDialog, whose OK listener receives the
 * FeatureType, and disableFeature, reachable through the static confirmFeature, clears that
 * feature and redraws its icon.
 */
package com.beltanor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.blacklist.ui.BlackListActivity;
import com.AutoDeleteActivity;
import com.ChoiceActivity;
import com.LockActivity;
import com.recorder.settings.SettingsActivity;
import com.pry.RecordListActivity;
import com.ThemeChooserActivity;

import net.zenvevia.BaseActivity;
import net.zenvevia.BlackNumberStore;
import net.zenvevia.ContactsNumberStore;
import net.zenvevia.DialogFinishClickListener;
import net.zenvevia.ConfirmDialogClickListener;
import net.zenvevia.FeatureType;
import net.zenvevia.MessageDialog;
import net.zenvevia.StringConstants;
import net.zenvevia.AppContextHolder;
import net.zenvevia.Prefs;
import net.zenvevia.AppInitializer;
import net.zenvevia.ExitCleaner;
import net.zenvevia.MemoryBooster;
import net.zenvevia.WifiOptimizer;
import net.zenvevia.DrawableHelper;

/**
 * Acts as the one OnClickListener for all its interactive views, so every tap arrives in onClick
 * and is told apart only by view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView recordListIcon;
    /**
     * Toggle icons show drawable k0 for on and i7 for off; every toggle helper and disableFeature
     * keep to that pair.
     */
    private ImageView wifiOptIcon, autoRecordingIcon, newRecordIcon, lockToggleIcon, exitCleanIcon, lockIcon;
    private ImageView quickNotesToggleIcon, memoryBoosterToggleIcon, passwordSetIcon, saveToggleIcon;
    /**
     * Bracketed labels and counts rebuilt from stored settings by the update and refresh helpers
     * on each onResume.
     */
    private TextView audioSourceText, recordModeText, autoDeleteText, newRecordText, filterModeText, formatText, blackListLabel, blackListNote, recordListLabel, recordListCount, recordListNote, blackListCount;
    /**
     * Rows whose ids are onClick cases open other screens; blackListLayout and recordListLayout
     * are also enabled or disabled by refreshFilterModeRows.
     */
    private RelativeLayout formatLayout, audioSourceLayout, filterModeLayout, recordModeLayout, autoDeleteLayout, blackListLayout, recordListLayout, exitCleanLayout, memoryBoosterLayout, wifiOptLayout, passwordRemoveLayout;
    private Toolbar toolbar;
    private ImageView blackListIcon;
    private ImageView missedCallsIcon;

    /**
     * Runs after bindViews, with no null checks, so a view id missing from layout aq throws a
     * NullPointerException here. The ids of these views are the case labels onClick switches on.
     */
    private void bindClickListeners() {
        audioSourceLayout.setOnClickListener(this);
        recordModeLayout.setOnClickListener(this);
        memoryBoosterToggleIcon.setOnClickListener(this);
        exitCleanIcon.setOnClickListener(this);
        lockToggleIcon.setOnClickListener(this);
        autoDeleteLayout.setOnClickListener(this);
        newRecordIcon.setOnClickListener(this);
        autoRecordingIcon.setOnClickListener(this);
        filterModeLayout.setOnClickListener(this);
        blackListLayout.setOnClickListener(this);
        recordListLayout.setOnClickListener(this);
        saveToggleIcon.setOnClickListener(this);
        formatLayout.setOnClickListener(this);
        missedCallsIcon.setOnClickListener(this);
        quickNotesToggleIcon.setOnClickListener(this);
        wifiOptIcon.setOnClickListener(this);
        passwordSetIcon.setOnClickListener(this);
        passwordRemoveLayout.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
    }

    /**
     * Skips silently when the icon is not bound; refreshAllStates and the WIFIOPT paths in onClick
     * and disableFeature call it.
     */
    private void setWifiOptIcon(boolean enabled) {
        if (this.wifiOptIcon != null) {
            if (enabled) {
                this.wifiOptIcon.setImageResource(R.drawable.k0);
            } else {
                this.wifiOptIcon.setImageResource(R.drawable.i7);
            }
        }
    }

    /**
     * Has no null check, unlike most toggle helpers, so missedCallsIcon must be bound before
     * refreshAllStates or any click reaches it.
     */
    private void setMissedCallsIcon(boolean enabled) {
        if (enabled) {
            this.missedCallsIcon.setImageResource(R.drawable.k0);
        } else {
            this.missedCallsIcon.setImageResource(R.drawable.i7);
        }
    }

    /**
     * Builds text like "b5(3 c1)" when KEY_AUTO_DELETE_DAYS is 3. Zero, negatives and exactly 8 all
     * show the cb string in place of a day count. The view is null-checked, so a layout without it
     * is skipped.
     */
    private void updateAutoDeleteLabel() {
        if (this.autoDeleteText != null) {
            // The default of 0 sends an unset key to the cb branch, the same as an explicit 0 or
            // 8.
            int days = Prefs.getInt(StringConstants.KEY_AUTO_DELETE_DAYS, 0);
            if (days <= 0 || days == 8) {
                this.autoDeleteText.setText(getResources().getString(R.string.b5) + "(" + getResources().getString(R.string.cb) + ")");
            } else {
                this.autoDeleteText.setText(getResources().getString(R.string.b5) + "(" + days + " " + getString(R.string.c1) + ")");
            }
        }
    }

    /**
     * Reached from the record-list row (id it); its count is refreshed by updateRecordListRow when
     * this screen resumes.
     */
    private void openRecordListActivity() {
        Intent intent = new Intent(AppContextHolder.getContext(), RecordListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
        // from AppContextHolder's context rather than from this activity. The other open* helpers
        // that go through AppContextHolder set the same flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Reached from the filter-mode row (id im); the FILTER_MODE choice made there is read back by
     * refreshFilterModeRows in onResume.
     */
    private void openChoiceActivity() {
        Intent intent = new Intent(AppContextHolder.getContext(), ChoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * The int goes out as extra "audioset": onClick passes 0 from the audio source row (i7) and 1
     * from the record mode row (i9). It starts from this activity's context, so unlike the
     * AppContextHolder helpers it adds no NEW_TASK flag.
     */
    private void openAudioSettings(int i) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("audioset", i);
        startActivity(intent);
    }

    // Static entry point that turns the given feature off.
    public static void confirmFeature(HomeActivity homeActivity, FeatureType featureType) {
        homeActivity.disableFeature(featureType);
    }

    /**
     * Shows the confirmation used before turning a feature off. The OK click listener receives
     * the dialog and the feature type. FeatureType values with no case here keep the dialog's own
     * default icon.
     */
    private void showFeatureDialog(String str, String str2, FeatureType featureType) {
        MessageDialog messageDialog = new MessageDialog(this);
        // NEWRECORD, MISSEDCALLS, WIFIOPT and LOCK share icon ke; each other case has its own
        // drawable.
        switch (featureType) {
            case AUTORECORDING:
                messageDialog.setIconResource(R.drawable.h1);
                break;
            case NEWRECORD:
                messageDialog.setIconResource(R.drawable.ke);
                break;
            case MEMORYBOOSTER:
                messageDialog.setIconResource(R.drawable.hb);
                break;
            case MISSEDCALLS:
                messageDialog.setIconResource(R.drawable.ke);
                break;
            case EXITCLEAN:
                messageDialog.setIconResource(R.drawable.ji);
                break;
            case WIFIOPT:
                messageDialog.setIconResource(R.drawable.ke);
                break;
            case QUICKNOTES:
                messageDialog.setIconResource(R.drawable.jt);
                break;
            case LOCK:
                messageDialog.setIconResource(R.drawable.ke);
                break;
        }
        // Both strings come from the caller; for example, onAutoRecordingClick passes b7 as the
        // message and b8 as the note.
        messageDialog.setMessage(str);
        messageDialog.setNote(str2);
        // Opening the dialog changes no state: the feature stays on and its icon stays k0 until
        // the OK listener acts on the FeatureType it was given.
        messageDialog.setOkClickListener(new ConfirmDialogClickListener(this, featureType, messageDialog));
        // The size is set before
        // show() so the window sizes to its content.
        messageDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageDialog.show();
    }

    /**
     * Each case first writes the off state to its own store and then redraws only that feature's
     * icon. The Prefs keys AUTO_RECORDING, NEW_RECORD, MISSED_CALLS and QUICK_NOTES are set
     * directly. Memory booster, exit clean, wifi and lock go through their own classes.
     * AUTORECORDING re-reads Prefs through refreshAutoRecordingIcon, while the others draw a fixed
     * false. A type with no case returns with nothing changed.
     */
    private void disableFeature(FeatureType featureType) {
        switch (featureType) {
            case AUTORECORDING:
                Prefs.setBoolean(StringConstants.AUTO_RECORDING, false);
                refreshAutoRecordingIcon();
                return;
            case NEWRECORD:
                Prefs.setBoolean(StringConstants.NEW_RECORD, false);
                setNewRecordIcon(false);
                return;
            case MEMORYBOOSTER:
                MemoryBooster.setEnabled(false);
                setMemoryBoosterIcon(false);
                return;
            case MISSEDCALLS:
                Prefs.setBoolean(StringConstants.MISSED_CALLS, false);
                setMissedCallsIcon(false);
                return;
            case EXITCLEAN:
                ExitCleaner.setEnabled(false);
                setExitCleanIcon(false);
                return;
            case WIFIOPT:
                WifiOptimizer.setEnabled(false);
                setWifiOptIcon(false);
                return;
            case QUICKNOTES:
                Prefs.setBoolean(StringConstants.QUICK_NOTES, false);
                setQuickNotesIcon(false);
                return;
            case LOCK:
                AppInitializer.setLockEnabled(false);
                setLockIcon(false);
                return;
            default:
                return;
        }
    }

    /**
     * Null-checked like the memory booster, exit clean, wifi and lock helpers; its state comes
     * from QUICK_NOTES, which defaults to true.
     */
    private void setQuickNotesIcon(boolean enabled) {
        if (this.quickNotesToggleIcon != null) {
            if (enabled) {
                this.quickNotesToggleIcon.setImageResource(R.drawable.k0);
            } else {
                this.quickNotesToggleIcon.setImageResource(R.drawable.i7);
            }
        }
    }

    private void setMemoryBoosterIcon(boolean enabled) {
        if (this.memoryBoosterToggleIcon != null) {
            if (enabled) {
                this.memoryBoosterToggleIcon.setImageResource(R.drawable.k0);
            } else {
                this.memoryBoosterToggleIcon.setImageResource(R.drawable.i7);
            }
        }
    }

    /**
     * Reached from row j2; the day count chosen there is shown by updateAutoDeleteLabel on the
     * next onResume.
     */
    private void openAutoDeleteActivity() {
        Intent intent = new Intent(AppContextHolder.getContext(), AutoDeleteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    private void setExitCleanIcon(boolean enabled) {
        if (this.exitCleanIcon != null) {
            if (enabled) {
                this.exitCleanIcon.setImageResource(R.drawable.k0);
            } else {
                this.exitCleanIcon.setImageResource(R.drawable.i7);
            }
        }
    }

    /**
     * Reached from the format row (id ia) in onClick.
     */
    private void openThemeChooserActivity() {
        Intent intent = new Intent(AppContextHolder.getContext(), ThemeChooserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Same mapping as updateAudioSourceLabel but for RECORD_MODE. Values outside 0..2 leave
     * the text unchanged.
     */
    private void updateRecordModeLabel() {
        if (this.recordModeText != null) {
            // The default 0 means an unset key shows the ax label; for example, RECORD_MODE 1
            // shows "(" + d8 + ")".
            switch (Prefs.getInt(StringConstants.RECORD_MODE, 0)) {
                case 0:
                    this.recordModeText.setText("(" + getResources().getString(R.string.ax) + ")");
                    return;
                case 1:
                    this.recordModeText.setText("(" + getResources().getString(R.string.d8) + ")");
                    return;
                case 2:
                    this.recordModeText.setText("(" + getResources().getString(R.string.ef) + ")");
                    return;
                default:
                    return;
            }
        }
    }

    private void openBlackListActivity() {
        Intent intent = new Intent(AppContextHolder.getContext(), BlackListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Has no null checks, so formatLayout, formatText and saveToggleIcon must be bound.
     * RECORD_FORMAT defaults to 0, giving "(mp3)", and a value outside 0..3 keeps the previous
     * text. The save toggle reads SAVE_OPTION with default false, the same default
     * toggleSaveOption uses, so the icon and the next tap agree on an unset key.
     */
    private void refreshFormatAndToggle() {
        this.formatLayout.setVisibility(View.VISIBLE);
        switch (Prefs.getInt(StringConstants.RECORD_FORMAT, 0)) {
            case 0:
                this.formatText.setText("(mp3)");
                break;
            case 1:
                this.formatText.setText("(3gp)");
                break;
            case 2:
                this.formatText.setText("(m4a)");
                break;
            case 3:
                this.formatText.setText("(amr)");
                break;
        }
        if (Prefs.getBoolean(StringConstants.SAVE_OPTION, false)) {
            this.saveToggleIcon.setImageResource(R.drawable.k0);
        } else {
            this.saveToggleIcon.setImageResource(R.drawable.i7);
        }
    }

    /**
     * The boolean goes out as extra "issetpassbutton": true from the set icon (j0), false from the
     * remove row (j1).
     */
    private void openPasswordScreen(boolean fromSetIcon) {
        Intent intent = new Intent(this, LockActivity.class);
        intent.putExtra("issetpassbutton", fromSetIcon);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Does nothing unless both views are bound. With a password stored, the remove row is shown
     * and clickable and the set icon is k0. Without one, the row is hidden and unclickable and the
     * set icon is reset to i7.
     */
    private void updatePasswordViews() {
        if (this.passwordRemoveLayout != null && this.passwordSetIcon != null) {
            // keyLockEnabled defaults to false, so an unset key takes the hidden-row branch.
            if (Prefs.getBoolean(StringConstants.keyLockEnabled, false)) {
                this.passwordRemoveLayout.setClickable(true);
                this.passwordRemoveLayout.setVisibility(View.VISIBLE);
                this.passwordSetIcon.setImageResource(R.drawable.k0);
                return;
            }
            this.passwordRemoveLayout.setClickable(false);
            this.passwordRemoveLayout.setVisibility(View.GONE);
            this.passwordSetIcon.setImageResource(R.drawable.i7);
        }
    }

    /**
     * AUTO_RECORDING defaults to true, so an unset key counts as on and the first tap asks for
     * confirmation. When it is off, a tap stores true and redraws at once with no dialog.
     */
    private void onAutoRecordingClick() {
        if (Prefs.getBoolean(StringConstants.AUTO_RECORDING, true)) {
            showFeatureDialog(getString(R.string.b7), getString(R.string.b8), FeatureType.AUTORECORDING);
            return;
        }
        Prefs.setBoolean(StringConstants.AUTO_RECORDING, true);
        refreshAutoRecordingIcon();
    }

    /**
     * Flips SAVE_OPTION with no confirmation, writing the pref and the icon together so they stay
     * in step without a full refresh.
     */
    private void toggleSaveOption() {
        if (Prefs.getBoolean(StringConstants.SAVE_OPTION, false)) {
            Prefs.setBoolean(StringConstants.SAVE_OPTION, false);
            this.saveToggleIcon.setImageResource(R.drawable.i7);
            return;
        }
        Prefs.setBoolean(StringConstants.SAVE_OPTION, true);
        this.saveToggleIcon.setImageResource(R.drawable.k0);
    }

    /**
     * The count is the size of BlackNumberStore's list, so 4 stored numbers show "(4)". Any
     * exception, whether from the store lookup or the list, falls back to "(0)" so the rest of the
     * row still updates. The branches differ only in the row's enabled flag and the label colour,
     * f4 when enabled and cz when not; count, note and icon get the same values in both.
     */
    private void updateBlackListRow(boolean enabled) {
        try {
            this.blackListCount.setText("(" + BlackNumberStore.getInstance(AppContextHolder.getContext()).getAllBlackNumbers().size() + ")");
        } catch (Exception e) {
            this.blackListCount.setText("(0)");
            e.printStackTrace();
        }
        if (enabled) {
            this.blackListLayout.setEnabled(true);
            this.blackListLabel.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.f4));
            this.blackListCount.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.blackListNote.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.blackListIcon.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable(R.drawable.h0));
        } else {
            this.blackListLayout.setEnabled(false);
            this.blackListLabel.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.blackListCount.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.blackListNote.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.blackListIcon.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable(R.drawable.h0));
        }
    }

    /**
     * Each result is cast to its field's type, so a layout element of another class throws
     * ClassCastException here. An id absent from aq leaves its field null, which only the
     * null-checked helpers tolerate.
     */
    private void bindViews() {
        this.audioSourceLayout = (RelativeLayout) findViewById(R.id.i7);
        this.recordModeLayout = (RelativeLayout) findViewById(R.id.i9);
        this.memoryBoosterToggleIcon = (ImageView) findViewById(R.id.j6);
        this.exitCleanIcon = (ImageView) findViewById(R.id.jb);
        this.lockToggleIcon = (ImageView) findViewById(R.id.j9);
        this.audioSourceText = (TextView) findViewById(R.id.i8);
        this.recordModeText = (TextView) findViewById(R.id.i_);
        this.newRecordText = (TextView) findViewById(R.id.ii);
        this.autoDeleteLayout = (RelativeLayout) findViewById(R.id.j2);
        this.newRecordIcon = (ImageView) findViewById(R.id.ih);
        this.autoDeleteText = (TextView) findViewById(R.id.j3);
        this.autoRecordingIcon = (ImageView) findViewById(R.id.auto_recording_switch);
        this.filterModeLayout = (RelativeLayout) findViewById(R.id.im);
        this.filterModeText = (TextView) findViewById(R.id.io);
        this.blackListLayout = (RelativeLayout) findViewById(R.id.dg);
        this.blackListLabel = (TextView) findViewById(R.id.iq);
        this.blackListCount = (TextView) findViewById(R.id.ir);
        this.blackListNote = (TextView) findViewById(R.id.is);
        this.blackListIcon = (ImageView) findViewById(R.id.hv);
        this.recordListLayout = (RelativeLayout) findViewById(R.id.it);
        this.recordListLabel = (TextView) findViewById(R.id.iw);
        this.recordListCount = (TextView) findViewById(R.id.ix);
        this.recordListNote = (TextView) findViewById(R.id.iy);
        this.recordListIcon = (ImageView) findViewById(R.id.hu);
        this.saveToggleIcon = (ImageView) findViewById(R.id.id);
        this.formatLayout = (RelativeLayout) findViewById(R.id.ia);
        this.formatText = (TextView) findViewById(R.id.ic);
        this.exitCleanLayout = (RelativeLayout) findViewById(R.id.j_);
        this.memoryBoosterLayout = (RelativeLayout) findViewById(R.id.j4);
        this.wifiOptLayout = (RelativeLayout) findViewById(R.id.jc);
        this.wifiOptIcon = (ImageView) findViewById(R.id.je);
        this.missedCallsIcon = (ImageView) findViewById(R.id.ik);
        this.quickNotesToggleIcon = (ImageView) findViewById(R.id.il);
        this.passwordSetIcon = (ImageView) findViewById(R.id.j0);
        this.passwordRemoveLayout = (RelativeLayout) findViewById(R.id.j1);
        this.lockIcon = (ImageView) findViewById(R.id.jh);
    }

    /**
     * Null-checked; refreshAllStates feeds it AppInitializer.isLockEnabled, and the lock paths in
     * onClick and disableFeature pass a fixed value.
     */
    private void setLockIcon(boolean enabled) {
        if (this.lockToggleIcon != null) {
            if (enabled) {
                this.lockToggleIcon.setImageResource(R.drawable.k0);
            } else {
                this.lockToggleIcon.setImageResource(R.drawable.i7);
            }
        }
    }

    /**
     * FILTER_MODE 0 enables the black-list row and greys out the record-list row. Any other value does
     * the reverse, so exactly one of the two is enabled at a time.
     */
    private void refreshFilterModeRows() {
        // FILTER_MODE defaults to 0, so an unset key selects the black-list branch with label ey;
        // every other value takes label d4.
        if (Prefs.getInt(StringConstants.FILTER_MODE, 0) == 0) {
            this.filterModeText.setText("(" + AppContextHolder.getContext().getResources().getString(R.string.ey) + ")");
            updateBlackListRow(true);
            updateRecordListRow(false);
            return;
        }
        this.filterModeText.setText("(" + AppContextHolder.getContext().getResources().getString(R.string.d4) + ")");
        updateBlackListRow(false);
        updateRecordListRow(true);
    }

    /**
     * Changes both the label (f5 on, f4 off) and the icon; neither view is null-checked, so both
     * must be bound.
     */
    private void setNewRecordIcon(boolean enabled) {
        if (enabled) {
            this.newRecordText.setText(getResources().getString(R.string.f5));
            this.newRecordIcon.setImageResource(R.drawable.k0);
            return;
        }
        this.newRecordText.setText(getResources().getString(R.string.f4));
        this.newRecordIcon.setImageResource(R.drawable.i7);
    }

    /**
     * Maps AUDIO_SOURCE 0, 1 and 2 to a bracketed label. Any other value leaves the text
     * unchanged.
     */
    private void updateAudioSourceLabel() {
        if (this.audioSourceText != null) {
            // The default 0 means an unset key shows the bq label.
            switch (Prefs.getInt(StringConstants.AUDIO_SOURCE, 0)) {
                case 0:
                    this.audioSourceText.setText("(" + getResources().getString(R.string.bq) + ")");
                    return;
                case 1:
                    this.audioSourceText.setText("(" + getResources().getString(R.string.eg) + ")");
                    return;
                case 2:
                    this.audioSourceText.setText("(" + getResources().getString(R.string.ec) + ")");
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Same shape as updateBlackListRow, but reading ContactsNumberStore. Any exception shows
     * "(0)".
     */
    private void updateRecordListRow(boolean enabled) {
        try {
            // The count is the size of ContactsNumberStore's list, so an empty store shows "(0)",
            // the same text as the failure path.
            this.recordListCount.setText("(" + ContactsNumberStore.getInstance(AppContextHolder.getContext()).getAllContactsNumbers().size() + ")");
        } catch (Exception e) {
            this.recordListCount.setText("(0)");
            e.printStackTrace();
        }
        if (enabled) {
            this.recordListLayout.setEnabled(true);
            this.recordListLabel.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.f4));
            this.recordListCount.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.recordListNote.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.recordListIcon.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable(R.drawable.h0));
        } else {
            this.recordListLayout.setEnabled(false);
            this.recordListLabel.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.recordListCount.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.recordListNote.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.cz));
            this.recordListIcon.setImageDrawable(AppContextHolder.getContext().getResources().getDrawable(R.drawable.h0));
        }
    }

    /**
     * Uses the same default true as onAutoRecordingClick, so the icon and the tap handler agree
     * when the key is unset. The drawable is fetched through DrawableHelper with the application
     * context and not through setImageResource.
     */
    private void refreshAutoRecordingIcon() {
        if (Prefs.getBoolean(StringConstants.AUTO_RECORDING, true)) {
            this.autoRecordingIcon.setImageDrawable(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.k0));
        } else {
            this.autoRecordingIcon.setImageDrawable(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.i7));
        }
    }

    /**
     * Public, and called from onResume; it rebuilds every label and icon from stored state, so
     * nothing depends on what was drawn earlier. All views must be bound first. Each call also
     * queries both number stores through refreshFilterModeRows. The defaults here (NEW_RECORD,
     * MISSED_CALLS and QUICK_NOTES true) match the ones onClick reads.
     */
    public void refreshAllStates() {
        updateAudioSourceLabel();
        updateRecordModeLabel();
        // MemoryBooster and ExitCleaner return a Boolean object, unboxed with booleanValue, while
        // WifiOptimizer's result is passed directly.
        setMemoryBoosterIcon(MemoryBooster.isEnabled().booleanValue());
        setExitCleanIcon(ExitCleaner.isEnabled().booleanValue());
        setWifiOptIcon(WifiOptimizer.isEnabled());
        setNewRecordIcon(Prefs.getBoolean(StringConstants.NEW_RECORD, true));
        updatePasswordViews();
        updateAutoDeleteLabel();
        refreshAutoRecordingIcon();
        refreshFilterModeRows();
        refreshFormatAndToggle();
        setMissedCallsIcon(Prefs.getBoolean(StringConstants.MISSED_CALLS, true));
        setQuickNotesIcon(Prefs.getBoolean(StringConstants.QUICK_NOTES, true));
        setLockIcon(AppInitializer.isLockEnabled());
    }

    @Override
    public void onClick(View view) {
        // Row ids start another screen. Toggle ids follow one pattern: if the feature is on, show
        // the confirm dialog and change nothing yet; if it is off, store on and redraw at once.
        // Any id without a case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.dg:
                openBlackListActivity();
                return;
            case R.id.i7:
                openAudioSettings(0);
                return;
            case R.id.i9:
                openAudioSettings(1);
                return;
            case R.id.ia:
                openThemeChooserActivity();
                return;
            case R.id.id:
                toggleSaveOption();
                return;
            case R.id.auto_recording_switch:
                onAutoRecordingClick();
                return;
            case R.id.ih:
                // NEW_RECORD defaults to true, as in refreshAllStates, so an unset key asks for
                // confirmation on the first tap.
                if (Prefs.getBoolean(StringConstants.NEW_RECORD, true)) {
                    showFeatureDialog(getString(R.string.ds), getString(R.string.dr), FeatureType.NEWRECORD);
                    return;
                }
                Prefs.setBoolean(StringConstants.NEW_RECORD, true);
                setNewRecordIcon(true);
                return;
            case R.id.ik:
                if (Prefs.getBoolean(StringConstants.MISSED_CALLS, true)) {
                    showFeatureDialog(getString(R.string.dk), getString(R.string.dl), FeatureType.MISSEDCALLS);
                    return;
                }
                Prefs.setBoolean(StringConstants.MISSED_CALLS, true);
                setMissedCallsIcon(true);
                return;
            case R.id.il:
                if (Prefs.getBoolean(StringConstants.QUICK_NOTES, true)) {
                    showFeatureDialog(getResources().getString(R.string.ev), getResources().getString(R.string.ew), FeatureType.QUICKNOTES);
                    return;
                }
                Prefs.setBoolean(StringConstants.QUICK_NOTES, true);
                setQuickNotesIcon(true);
                return;
            case R.id.im:
                openChoiceActivity();
                return;
            case R.id.it:
                openRecordListActivity();
                return;
            case R.id.j0:
                openPasswordScreen(true);
                return;
            case R.id.j1:
                openPasswordScreen(false);
                return;
            case R.id.j2:
                openAutoDeleteActivity();
                return;
            case R.id.j6:
                // isEnabled's Boolean result is auto-unboxed in this condition.
                if (MemoryBooster.isEnabled()) {
                    showFeatureDialog(AppContextHolder.getContext().getString(R.string.dh), getString(R.string.di), FeatureType.MEMORYBOOSTER);
                    return;
                }
                MemoryBooster.setEnabled(true);
                setMemoryBoosterIcon(true);
                return;
            case R.id.jb:
                if (ExitCleaner.isEnabled()) {
                    showFeatureDialog(AppContextHolder.getContext().getString(R.string.ii), getString(R.string.ij), FeatureType.EXITCLEAN);
                    return;
                }
                ExitCleaner.setEnabled(true);
                setExitCleanIcon(true);
                return;
            case R.id.je:
                // When off, the icon is drawn before WifiOptimizer.setEnabled(true); both happen
                // in the same call, so the end state is on.
                if (WifiOptimizer.isEnabled()) {
                    showFeatureDialog(AppContextHolder.getContext().getString(R.string.c9), getString(R.string.c8), FeatureType.WIFIOPT);
                    return;
                }
                setWifiOptIcon(true);
                WifiOptimizer.setEnabled(true);
                return;
            case R.id.jh:
                // Lock state is kept by AppInitializer, not Prefs; disableFeature's LOCK case
                // clears it after confirmation.
                if (AppInitializer.isLockEnabled()) {
                    showFeatureDialog(AppContextHolder.getContext().getString(R.string.fr), getString(R.string.fs), FeatureType.LOCK);
                    return;
                }
                AppInitializer.setLockEnabled(true);
                setLockIcon(true);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Layout aq must hold the toolbar id da and every id bindViews looks up.
        setContentView(R.layout.aq);
        this.toolbar = (Toolbar) findViewById(R.id.da);
        // Title and navigation icon are set before the toolbar goes to setupToolbar.
        this.toolbar.setTitle(getString(R.string.fn));
        this.toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(this.toolbar);
        // Navigation taps go to a DialogFinishClickListener built with this activity.
        this.toolbar.setNavigationOnClickListener(new DialogFinishClickListener(this));
        // bindViews must run before bindClickListeners, which dereferences the fields without
        // checks.
        bindViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again each time a child screen returns, so settings changed there
        // show without restarting this activity.
        refreshAllStates();
    }
}
