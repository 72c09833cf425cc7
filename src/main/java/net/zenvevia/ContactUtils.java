/*
 * Static helpers that read the contacts provider, give contact-style records an A–Z index letter
 * and sort them by it, convert screen units, format durations and percentages, and query or launch
 * system services. Phone rows become ConfigPayload entries, de-duplicated by number, then indexed
 * and sorted by buildLetterIndex. PageRecord and RecordGroup lists get the same letter treatment
 * through indexAndSortByName and sortAndIndexByTitle, each with its own comparator. Number lookups
 * go through PhoneLookup, and getContactInfo chains into getContactPhotoUri for a second query.
 */
package net.zenvevia;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import beltanor.call.recorder.R;

import java.io.File;
import java.lang.Character.UnicodeBlock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for contacts, screen metrics and system services. Every one takes its Context
 * from AppContextHolder.
 */
public class ContactUtils {

    /**
     * Returns the contact's photo directory URI only when the Data table holds a Photo row for
     * this contact id. A null cursor, a query exception or no such row all give null. The id must
     * parse as a long to build the URI.
     */
    private static Uri getContactPhotoUri(String contactId) {
        boolean hasPhoto;
        try {
            Cursor cursor = AppContextHolder.getContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    null, ContactsContract.Data.CONTACT_ID + "=? AND "
                            + ContactsContract.Data.MIMETYPE + "='"
                            + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                    new String[]{contactId}, null);
            if (cursor == null) {
                return null;
            }
            // moveToFirst only tests whether a Photo row exists; the cursor is closed before the
            // URI is built.
            hasPhoto = cursor.moveToFirst();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (!hasPhoto) {
            return null;
        }
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        return Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
    }

    /**
     * Turns each phone row into a ConfigPayload with the display name as tag, the space-stripped
     * number as label and both flags false. An exception stops reading but keeps the rows added so
     * far, and the list is then indexed and sorted by buildLetterIndex.
     */
    public static List<ConfigPayload> loadContacts() {
        List<ConfigPayload> result = new ArrayList<ConfigPayload>(); // 本地电话簿联系人
        Cursor phones = null;
        try {
            ContentResolver cr = AppContextHolder.getContext().getContentResolver();
            phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            while (phones.moveToNext()) {
                String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = ContactUtils.stripSpaces(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                ConfigPayload contactPartialInfo = new ConfigPayload();
                contactPartialInfo.setTag(name);
                contactPartialInfo.setLabel(phoneNumber);
                contactPartialInfo.setTickHidden(false);
                contactPartialInfo.setEnabled(false);
                // containsPhone drops rows with an empty number and any number already added, so
                // the first row for each number wins.
                if (!containsPhone(result, phoneNumber)) {
                    result.add(contactPartialInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != phones) {
                phones.close();
            }
        }
        ContactUtils.buildLetterIndex(result);
        return result;
    }

    /**
     * Pixels divided by density, truncated: 1920 px at density 3.0 gives 640 dp.
     */
    public static int getScreenHeightDp() {
        DisplayMetrics dm = AppContextHolder.getContext().getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density);
    }

    /**
     * 将sp转换为px
     */
    public static int spToPx(float spVal) {
        // Unlike dpToPx this truncates without rounding: 15 sp at a scale of 2.75 gives 41.25,
        // returned as 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, AppContextHolder.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Case-sensitive substring match of each title against the trimmed key; a key that is blank
     * after trimming matches every record. Input order is kept.
     */
    public static ArrayList<PageRecord> filterByTitle(String key, List<PageRecord> contactList) {
        ArrayList<PageRecord> resultList = new ArrayList<PageRecord>();
        resultList.clear();
        for (PageRecord contact : contactList) {
            if (contact.getTitle().contains(key.trim())) {
                resultList.add(contact);
            }
        }
        return resultList;
    }

    /**
     * Stores each record's index letter in extra, using the same rule as getIndexLetter, then
     * sorts by that letter with TitleComparator. Collections.sort is stable, so records sharing a
     * letter keep their input order.
     */
    public static void indexAndSortByName(List<PageRecord> contactList) {
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        if (contactList.size() > 0) {
            for (PageRecord bean : contactList) {
                String title = bean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = bean.getName();
                }
                // Spaces are removed only to choose the character tested by isCjkChar; the pinyin
                // step uses the title with just non-breaking spaces removed.
                char firstChar = title.replace(" ", "").charAt(0);
                String pinyin;
                if (ContactUtils.isCjkChar(firstChar)) {
                    pinyin = pinyinHelper.toPinyin(title.replace("\u00A0", ""));
                } else {
                    pinyin = title.replace("\u00A0", "");
                }
                // Only the first character of the result counts: "bob" gives "B", while "42" gives
                // "#" because '4' is outside A–Z.
                String first = pinyin.substring(0, 1).toUpperCase();
                if (first.matches("[A-Z]")) {
                    bean.setExtra(first.toUpperCase());
                } else {
                    bean.setExtra("#");
                }
            }
        }
        if (contactList.size() > 0) {
            Collections.sort(contactList, new TitleComparator());
        }
    }

    /**
     * True when the package manager knows the package, including packages uninstalled with their
     * data kept, as GET_UNINSTALLED_PACKAGES allows. A null or empty name returns false without a
     * lookup.
     */
    public static boolean isPackageInstalled(final String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                AppContextHolder.getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (final PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static int getScreenWidthDp() {
        DisplayMetrics dm = AppContextHolder.getContext().getResources().getDisplayMetrics();
        // Same truncating pixels-to-dp conversion as getScreenHeightDp, applied to the width.
        return (int) (dm.widthPixels / dm.density);
    }

    public static int dpToPx(float dpVal) {
        // Adds 0.5 before truncating, which rounds to nearest: 10 dp at density 2.625 gives 26.25
        // + 0.5 = 26.75, returned as 26.
        return (int) (dpVal * AppContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按百分比计算max的份额，以1000为单位取整
     */
    public static int computeScaledValue(int progress, int max) {
        // The integer division runs first, so max is floored to whole thousands before the
        // percentage applies: progress 37 with max 25,500 gives 25 × 0.37 = 9.25, truncated to 9,
        // returned as 9000.
        double maxThousands = (max / 1000);
        double percentage = (progress / 100.0);
        int scaledThousands = (int) (maxThousands * percentage);
        return scaledThousands * 1000;
    }

    public static int computePercentage(long progress, long max) {
        Double percentage = 0.0;
        int maxThousands = (int) (max / 1000);
        // Both values are floored to whole thousands before dividing: progress 9,500 and max
        // 25,500 give 9 / 25 × 100 = 36.0, returned as 36.
        percentage = (double) ((int) (progress / 1000)) / maxThousands * 100.0;
        return percentage.intValue();
    }

    public static Bitmap drawableToBitmap(final Drawable drawable) {
        Bitmap bitmap = null;

        // A BitmapDrawable returns its own backing bitmap, so callers share it with the drawable.
        // Any other drawable is drawn onto a new ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static String formatDuration(long duration) {
        String hms = "";
        // Leftover milliseconds are dropped. The hour appears only when at least one, minutes are
        // not padded, seconds are: 3,725,000 ms gives "1:2:05", 65,000 gives "1:05", 0 gives
        // "0:00".
        int hour = (int) (duration / (60 * 60 * 1000));
        int minute = (int) ((duration % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) ((duration % (60 * 60 * 1000) % (60 * 1000)) / 1000);
        if (hour > 0) {
            hms = hour + ":";
        }
        hms = hms + minute + ":";
        if (seconds < 10) {
            hms = hms + "0" + seconds;
        } else {
            hms = hms + seconds + "";
        }
        return hms;
    }

    public static String stripSpaces(String value) {
        // Null or empty input gives ""; only ordinary spaces are removed, not tabs or non-breaking
        // spaces.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replace(" ", "");
    }

    /**
     * Computes one record's index letter without storing it. The title is used, or the name if the
     * title is empty. Pinyin conversion runs when the first non-space character is in an isCjkChar
     * block, and any first letter outside A–Z gives "#".
     */
    public static String getIndexLetter(PageRecord bean) {
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        String title = bean.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = bean.getName();
        }
        char firstChar = title.replace(" ", "").charAt(0);
        String pinyin;
        if (ContactUtils.isCjkChar(firstChar)) {
            pinyin = pinyinHelper.toPinyin(title.replace("\u00A0", ""));
        } else {
            pinyin = title.replace("\u00A0", "");
        }
        String first = pinyin.substring(0, 1).toUpperCase();
        if (first.matches("[A-Z]")) {
            return first.toUpperCase();
        } else {
            return "#";
        }
    }

    public static ArrayList<PageRecord> searchByNumber(String queryTerm, List<PageRecord> allContacts) {
        ArrayList<PageRecord> discoveredContacts = new ArrayList<PageRecord>();
        discoveredContacts.clear();
        for (PageRecord contact : allContacts) {
            // Case-insensitive substring match on each record's name, not its title, against the
            // trimmed query; input order is kept.
            if (contact.getName().toLowerCase().contains(queryTerm.trim().toLowerCase())) {
                discoveredContacts.add(contact);
            }
        }
        return discoveredContacts;
    }

    public static void scrollToPositionSmart(RecyclerView recyclerView, int position) {

        // The layout manager must be a LinearLayoutManager or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstVisibleItem = manager.findFirstVisibleItemPosition();

        int lastVisibleItem = manager.findLastVisibleItemPosition();

        // A position equal to the first visible item also takes this branch and is jumped to
        // directly.
        if (position <= firstVisibleItem) {

            // 如果跳转位置在firstItem 之前(滑出屏幕的情况)，直接scrollToPosition跳转
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItem) {

            // 跳转位置firstItem 之后，lastItem 之间（显示在当前屏幕），scrollBy来滑动到指定位置
            int movePosition = position - firstVisibleItem;
            // The child index is counted from the first visible item: with items 10–18 on screen
            // and position 13, child 3's top offset is scrolled by, bringing that item to the top
            // edge.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在lastItem 之后，直接scrollToPosition 将要跳转的位置滚动到可见位置
            recyclerView.scrollToPosition(position);
        }
    }

    public static void sortByKey(List<RecordGroup> groupList) {
        // Sorts RecordGroup items by description, ignoring case; the sort is stable, so equal
        // descriptions keep their order.
        Collections.sort(groupList,
                new LabelComparator());
    }

    public static boolean isCjkChar(char input) {
        final UnicodeBlock block = UnicodeBlock.of(input);
        // Besides the ideograph blocks, this also accepts general punctuation, CJK symbols and
        // punctuation, and half- or full-width forms, so a title starting with a curly quote or a
        // full-width letter goes through pinyin conversion.
        if (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == UnicodeBlock.GENERAL_PUNCTUATION
                || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    private static boolean containsPhone(List<ConfigPayload> result, String fullNumber) {
        // An empty or null number counts as already present, which makes loadContacts skip that
        // row; otherwise labels must equal the number exactly, and both are space-stripped.
        if (!TextUtils.isEmpty(fullNumber)) {
            for (ConfigPayload contactPartialInfo : result) {
                if (contactPartialInfo.getLabel().equals(fullNumber)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * basePath is a path without extension. The extensions are tried in the order mp3, amr, cr, 3gp,
     * m4a; the first existing file wins, and null is returned if none exists.
     */
    public static File findRecordFile(String basePath) {
        File amrFile = new File(basePath + ".amr");
        File crFile = new File(basePath + ".cr");
        File mp3File = new File(basePath + ".mp3");
        File threeGpFile = new File(basePath + ".3gp");
        File m4aFile = new File(basePath + ".m4a");
        File recordFile = null;
        // Each call checks the file system afresh, up to five times; nothing is cached.
        if (mp3File.exists()) {
            recordFile = mp3File;
        } else if (amrFile.exists()) {
            recordFile = amrFile;
        } else if (crFile.exists()) {
            recordFile = crFile;
        } else if (threeGpFile.exists()) {
            recordFile = threeGpFile;
        } else if (m4aFile.exists()) {
            recordFile = m4aFile;
        }
        return recordFile;
    }

    @SuppressLint("NewApi")
    public static boolean hasUsageAccessSettings() {
        try {
            Context context = AppContextHolder.getContext();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // True when some activity resolves the usage-access settings intent; any exception
            // gives false.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
        }
        return false;
    }

    public static void showToast(String messageTip) {
        View v = View.inflate(AppContextHolder.getContext(), R.layout.bn, null);
        TextView messageView = (TextView) v.findViewById(R.id.mk);
        messageView.setText(messageTip);
        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(v);
        // This call replaces the centre-vertical gravity set above, so the toast appears
        // bottom-centre, offset 100 px up.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }


    public static boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) AppContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, as when the lock screen is showing.
        return km.inKeyguardRestrictedInputMode();
    }

    public static String getCurrentDate() {
        // A new formatter per call, using the default locale and time zone, so the result is the
        // device's local date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());

    }

    public static String lookupContactName(String phoneNumber) {
        String contactName = "";
        Uri contentUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        // Returns the display name of the first PhoneLookup match; no match or a null cursor
        // leaves "". A null URI falls back to an empty Uri.
        Cursor cursor = AppContextHolder.getContext().getContentResolver().query(contentUri == null ? new Uri.Builder().build() : contentUri, new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (null != cursor) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return contactName;
    }

    /**
     * Keeps contacts whose non-empty tag contains the trimmed key. As a side effect, each kept
     * contact's tickHidden flag is set to false on the shared objects.
     */
    public static ArrayList<ConfigPayload> filterByNameAndClear(String key, List<ConfigPayload> contactList) {
        ArrayList<ConfigPayload> resultList = new ArrayList<ConfigPayload>();
        resultList.clear();
        for (ConfigPayload contact : contactList) {
            // Null or empty tags are skipped before the case-sensitive contains check.
            if (!TextUtils.isEmpty(contact.getTag()) && contact.getTag().contains(key.trim())) {
                contact.setTickHidden(false);
                resultList.add(contact);
            }
        }
        return resultList;
    }

    /**
     * Stores each entry's index letter in note and sorts with NameComparator. The stable sort
     * keeps provider order within a letter. Every tag must keep at least one character once spaces
     * are removed, since charAt(0) is read.
     */
    private static void buildLetterIndex(List<ConfigPayload> contactList) {
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        if (contactList.size() > 0) {
            for (ConfigPayload bean : contactList) {
                String title = bean.getTag();
                title = title.replace(" ", "");
                char firstChar = title.charAt(0);
                String pinyin;
                if (ContactUtils.isCjkChar(firstChar)) {
                    // The space-stripped title only chose the test character; pinyin comes from
                    // the tag with just non-breaking spaces removed.
                    pinyin = pinyinHelper.toPinyin(bean.getTag().replace("\u00A0", ""));
                } else {
                    pinyin = bean.getTag().replace("\u00A0", "");
                }
                String first = pinyin.substring(0, 1).toUpperCase();
                if (first.matches("[A-Z]")) {
                    bean.setNote(first.toUpperCase());
                } else {
                    bean.setNote("#");
                }
            }
        }
        if (contactList.size() > 0) {
            Collections.sort(contactList, new NameComparator());
        }
    }

    @SuppressLint("NewApi")
    public static boolean hasUsageStatsAccess() {
        try {
            long ts = System.currentTimeMillis();
            UsageStatsManager stats = (UsageStatsManager) AppContextHolder.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
            // Asks for all stats from time 0 to now; a non-empty list counts as access. A null or
            // empty list, or any exception, gives false.
            List<UsageStats> queryUsageStats = stats.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
            if (queryUsageStats == null || queryUsageStats.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void insertContact(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        // Each setType replaces the one before, so the intent's type is the raw_contact directory.
        intent.setType("vnd.android.cursor.dir/raw_contact");
        // The number goes in twice: as the PHONE extra typed work mobile, and as one Phone data
        // row in DATA.
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE_TYPE, android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, phoneNumber);
        ArrayList<ContentValues> contactData = new ArrayList<ContentValues>();
        ContentValues phoneRow = new ContentValues();
        phoneRow.put(android.provider.ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phoneRow.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        phoneRow.put(android.provider.ContactsContract.CommonDataKinds.Phone.TYPE, android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        contactData.add(phoneRow);
        intent.putParcelableArrayListExtra(android.provider.ContactsContract.Intents.Insert.DATA, contactData);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        // API 20 and up use isInteractive; older versions use isScreenOn. The && ensures each call
        // runs only on the versions it is checked for.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && pm.isInteractive()) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH && pm.isScreenOn());
    }

    public static void openAppInStore() {
        try {
            final String appPackageName = AppContextHolder.getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Case-insensitive match on the number label with the trimmed query. Each match has its
     * tickHidden flag set to false.
     */
    public static ArrayList<ConfigPayload> searchByNumberAndClear(String queryTerm, List<ConfigPayload> allContacts) {
        ArrayList<ConfigPayload> discoveredContacts = new ArrayList<ConfigPayload>();
        discoveredContacts.clear();
        for (ConfigPayload contact : allContacts) {
            if (contact.getLabel().toLowerCase().contains(queryTerm.trim().toLowerCase())) {
                contact.setTickHidden(false);
                discoveredContacts.add(contact);
            }
        }
        return discoveredContacts;
    }

    /**
     * An empty number gives name "Unknown". A matched number fills the name, the contact id, and
     * the photo URI when a photo exists. An unmatched number leaves all fields unset.
     */
    public static ContactInfo getContactInfo(String phoneNumber) {
        String contactName = "";
        Uri contentUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        ContactInfo contactInfo = new ContactInfo();
        // The empty-number check comes after building the lookup URI, and returns before any
        // query.
        if (TextUtils.isEmpty(phoneNumber)) {
            contactInfo.setName("Unknown");
            return contactInfo;
        }
        Cursor cursor = AppContextHolder.getContext().getContentResolver().query(contentUri, new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (null != cursor) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                    contactInfo.setName(contactName);
                    // Only the first matching row is read. Its PhoneLookup _ID becomes the contact
                    // id, which getContactPhotoUri uses for a second query.
                    String cid = cursor.getString(cursor.getColumnIndex(PhoneLookup._ID));
                    contactInfo.setContactId(cid);
                    Uri photoUri = getContactPhotoUri(contactInfo.getContactId());
                    if (photoUri != null) {
                        contactInfo.setPhotoUri(photoUri.toString());
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return contactInfo;
    }

    /**
     * Fills comment with each group's index letter and sorts with TitleKeyComparator. A first
     * character outside A–Z stores the whole name, not "#", so such groups sort by name among the
     * letters: "123" comes before "A".
     */
    public static void sortAndIndexByTitle(List<RecordGroup> groupList) {
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        if (groupList.size() > 0) {
            for (RecordGroup bean : groupList) {
                String title = bean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = bean.getName();
                }
                char firstChar = title.replace(" ", "").charAt(0);
                String pinyin;
                if (ContactUtils.isCjkChar(firstChar)) {
                    pinyin = pinyinHelper.toPinyin(title.replace("\u00A0", ""));
                } else {
                    pinyin = title.replace("\u00A0", "");
                }

                String first = pinyin.substring(0, 1).toUpperCase();
                if (first.matches("[A-Z]")) {
                    bean.setComment(first.toUpperCase());
                } else {
                    bean.setComment(bean.getName());
                }
            }
        }
        if (groupList.size() > 0) {
            Collections.sort(groupList, new TitleKeyComparator());
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network; otherwise whatever the active network reports for
        // isConnected.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }
}
