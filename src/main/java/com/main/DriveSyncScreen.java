/*
 * Creates one RecyclerView per page in code and hands them to the pager. On every resume,
 * loadPages reads all four pages from RecordDao. Page 0 gets an ExpandableGroupAdapter of contact
 * groups and the others get CallSelectionAdapters. Clicks come back here: flat rows index
 * pageRecords by the pager's current page, and group children index groups. Row action buttons
 * open the backup screen. The permission prompts and the overlay setting are asked for on the
 * first launch only.
 */
package com.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import beltanor.call.recorder.R;

import com.DriveBackupActivity;
import com.PromptActivity;
import com.RecordDetailActivity;
import com.ResultActivity;
import com.SettingsScreen;
import com.TabIndicator;
import com.beltanor.home.HomeActivity;
import com.recording.PlaybackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.zenvevia.BaseActivity;
import net.zenvevia.CallSelectionAdapter;
import net.zenvevia.ContactUtils;
import net.zenvevia.DividerItemDecoration;
import net.zenvevia.ExpandableGroupAdapter;
import net.zenvevia.GroupChildClickListener;
import net.zenvevia.GroupChildLongClickListener;
import net.zenvevia.GroupExpandCallback;
import net.zenvevia.JsonUtils;
import net.zenvevia.OnItemChangeListener;
import net.zenvevia.OnItemEventListener;
import net.zenvevia.PageRecord;
import net.zenvevia.PageViewsAdapter;
import net.zenvevia.Prefs;
import net.zenvevia.RecordDao;
import net.zenvevia.RecordGroup;
import net.zenvevia.SelectionListener;
import net.zenvevia.SpacingItemDecoration;
import net.zenvevia.StringConstants;
import net.zenvevia.UsageAccessDialog;

/**
 * The launcher and main screen: the TabIndicator over a four-page ViewPager. Page i lists
 * RecordDao.getRecordsPage(-1, i): page 0 all records grouped by contact, pages 1 to 3 call type 1,
 * call type 0 and favourites. EXTRA_PAGE picks the first page; the lists reload on every resume.
 * A row tap plays the row's list from that row; a long press opens the record's detail screen.
 * On its first creation it starts the ad holder ResultActivity.
 */
public class DriveSyncScreen extends BaseActivity implements OnItemEventListener, OnItemChangeListener,
        SelectionListener, GroupChildClickListener, GroupChildLongClickListener, GroupExpandCallback {

    /** Set once the runtime permissions have been asked for; they are asked only once. */
    private static final String PERMISSIONS_ASKED = "permissions_asked";
    /**
     * Requested together in one call with request code 0.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};

    private ViewPager pager;
    /**
     * Fixed at four pages; pageRecords is filled in the same order, so pageRecords.get(i) backs
     * pages[i].
     */
    private RecyclerView[] pages = new RecyclerView[4];
    private List<List<PageRecord>> pageRecords = new ArrayList<>();
    /**
     * The list handed to the group adapter, headers included; child clicks look groups up in it by
     * index.
     */
    private List<RecordGroup> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(R.string.app_name);
        setupToolbar(toolbar);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new RecyclerView(this);
            pages[i].setLayoutManager(new LinearLayoutManager(this));
            if (i == 0) {
                // Page 0 holds group cards spaced 4 dp apart; the flat pages get dividers instead.
                pages[i].addItemDecoration(new SpacingItemDecoration(ContactUtils.dpToPx(4f)));
            } else {
                pages[i].addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
            }
        }
        pager = (ViewPager) findViewById(R.id.pager);
        // With a limit of three, all four pages stay alive off screen, so swiping does not rebuild
        // their views.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new PageViewsAdapter(pages));
        ((TabIndicator) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // A missing EXTRA_PAGE means page 0.
        pager.setCurrentItem(getIntent().getIntExtra(StringConstants.EXTRA_PAGE, 0));
        // The flag is written before asking, so the prompts never repeat even if the user leaves
        // during them.
        if (!Prefs.getBoolean(PERMISSIONS_ASKED, false)) {
            Prefs.setBoolean(PERMISSIONS_ASKED, true);
            ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
            // The in-call note button and the lock screen are drawn over other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            }
        }
        if (UsageAccessDialog.shouldShowDialog(this)) {
            new UsageAccessDialog(this).show();
        }
        // A null state means a fresh creation rather than a re-creation, so the ad screen does not
        // start again after rotation.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, ResultActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /** The menu opens the screens that nothing else starts. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_settings:
                screen = HomeActivity.class;
                break;
            case R.id.menu_backup:
                screen = DriveBackupActivity.class;
                break;
            case R.id.menu_rate:
                screen = PromptActivity.class;
                break;
            case R.id.menu_help:
                screen = SettingsScreen.class;
                break;
            default:
                // Any other item goes to the base class.
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up records changed on other screens, at the cost of new
        // adapters each time.
        loadPages();
    }

    private void loadPages() {
        // Cleared first so the list always holds exactly four pages in pages[] order.
        pageRecords.clear();
        for (int i = 0; i < pages.length; i++) {
            // Every page is read with -1 as the first argument; only the page number changes.
            pageRecords.add(RecordDao.getInstance(this).getRecordsPage(-1, i));
        }
        // groups is replaced together with the adapter, so click indexes always refer to the list
        // being shown.
        groups = groupByContact(pageRecords.get(0));
        ExpandableGroupAdapter groupAdapter = new ExpandableGroupAdapter(this);
        groupAdapter.setGroups(groups);
        groupAdapter.setChildClickListener(this);
        groupAdapter.setChildLongClickListener(this);
        groupAdapter.setChildActionListener(this);
        pages[0].setAdapter(groupAdapter);
        // The three flat pages share this activity as click, long-click and action listener.
        for (int i = 1; i < pages.length; i++) {
            CallSelectionAdapter adapter = new CallSelectionAdapter(this);
            adapter.setItems(pageRecords.get(i));
            adapter.setItemClickListener(this);
            adapter.setItemLongClickListener(this);
            adapter.addActionClickListener(this);
            pages[i].setAdapter(adapter);
        }
    }

    /**
     * One group per number, newest record first, titled with its newest record's contact name;
     * groups sorted by index letter, each letter led by a header row ("#" for the others).
     */
    private static List<RecordGroup> groupByContact(List<PageRecord> records) {
        // Keyed by getName, so records with the same name share one group. LinkedHashMap keeps
        // first-seen order, and a group's title and description come from the first record seen
        // for it.
        Map<String, RecordGroup> byNumber = new LinkedHashMap<>();
        for (PageRecord record : records) {
            RecordGroup group = byNumber.get(record.getName());
            if (group == null) {
                group = new RecordGroup();
                group.setName(record.getName());
                group.setTitle(record.getTitle());
                group.setDescription(record.getName());
                group.setItems(new ArrayList<PageRecord>());
                byNumber.put(record.getName(), group);
            }
            group.getItems().add(record);
        }
        List<RecordGroup> sorted = new ArrayList<>(byNumber.values());
        // The loop below reads each group's comment as its index letter, so this call must run
        // first.
        ContactUtils.sortAndIndexByTitle(sorted);
        List<RecordGroup> result = new ArrayList<>();
        String letter = null;
        for (RecordGroup group : sorted) {
            // Anything that is not a single capital letter, such as a digit or symbol, files under
            // "#". For example, sorted comments "A", "A", "7" give header A, group, group, header
            // #, group.
            String key = group.getComment().matches("[A-Z]") ? group.getComment() : "#";
            // A header is added whenever the key differs from the previous group's key, which
            // always includes the first group.
            if (!key.equals(letter)) {
                RecordGroup header = new RecordGroup();
                // Header rows set only the enabled flag and the letter; they have no name, title
                // or items.
                header.setEnabled(true);
                header.setDescription(key);
                result.add(header);
                letter = key;
            }
            result.add(group);
        }
        return result;
    }

    private void play(List<PageRecord> records, int index) {
        Intent intent = new Intent(this, PlaybackActivity.class);
        // The whole list goes as JSON along with the tapped index. A tap on row 2 of a five-row
        // page sends all five records and 2.
        intent.putExtra(StringConstants.EXTRA_RECORD_LIST, JsonUtils.toJson(records));
        intent.putExtra(StringConstants.EXTRA_START_INDEX, index);
        startActivity(intent);
    }

    /** A row's long press: the record's detail screen. */
    private void openRecord(PageRecord record) {
        Intent intent = new Intent(this, RecordDetailActivity.class);
        intent.putExtra(StringConstants.EXTRA_RECORD, JsonUtils.toJson(record));
        startActivity(intent);
    }

    private void openBackup() {
        startActivity(new Intent(this, DriveBackupActivity.class));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The flat adapters report positions within the visible page's list; page 0 reports
        // through onChildClick instead.
        play(pageRecords.get(pager.getCurrentItem()), position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        openRecord(pageRecords.get(pager.getCurrentItem()).get(position));
    }

    @Override
    public void onActionClick(int position) {
        // The row's position is not used; every row action opens the same backup screen.
        openBackup();
    }

    @Override
    public void onChildClick(View view, int group, int child) {
        // Plays only the tapped group's records, starting at the tapped child.
        play(groups.get(group).getItems(), child);
    }

    @Override
    public void onChildLongClick(View view, int group, int child) {
        openRecord(groups.get(group).getItems().get(child));
    }

    @Override
    public void onChildActionClick(int group, int child) {
        // As with the flat pages, the group and child are not used.
        openBackup();
    }
}
