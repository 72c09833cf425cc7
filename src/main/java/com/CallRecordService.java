/*
 * Runs as a sticky background service that listens for phone-state, outgoing-call, screen and one
 * launch broadcast, and turns each allowed call into a saved recording. beginRecording asks
 * shouldRecord, preloads the detail-screen ad, starts CallRecorder and builds currentRecord.
 * finishRecording stops the recorder, fills in and stores that record through completeRecording,
 * and may open the detail screen. The call state lives in phoneNumber, callActive, recording,
 * delayedStop and currentRecord, and code outside the class reads and changes it through the
 * static accessors. createRecord must run before completeRecording, because the start time it
 * stores gives the call length.
 */
package com;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import beltanor.call.recorder.R;

import com.analytics.Analytics;
import com.records.RecordsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zenvevia.AdManager;
import net.zenvevia.AdRequestBuilder;
import net.zenvevia.AppContextHolder;
import net.zenvevia.AppPaths;
import net.zenvevia.BlackNumberStore;
import net.zenvevia.CallRecorder;
import net.zenvevia.CallStateReceiver;
import net.zenvevia.ConfigPayload;
import net.zenvevia.ContactInfo;
import net.zenvevia.ContactUtils;
import net.zenvevia.ContactsNumberStore;
import net.zenvevia.FloatingButton;
import net.zenvevia.JsonUtils;
import net.zenvevia.LaunchReceiver;
import net.zenvevia.NativeAdViewBinder;
import net.zenvevia.PageRecord;
import net.zenvevia.Prefs;
import net.zenvevia.RecordDao;
import net.zenvevia.RecordPromptAction;
import net.zenvevia.RecordStarter;
import net.zenvevia.ScreenStateReceiver;
import net.zenvevia.StatsPayload;
import net.zenvevia.StringConstants;

public class CallRecordService extends Service {

    private FloatingButton floatingButton;
    private BroadcastReceiver callReceiver;
    private BroadcastReceiver launchReceiver;
    private BroadcastReceiver screenReceiver;

    private String phoneNumber;
    private boolean callActive;
    private boolean recording;
    private boolean delayedStop;
    /**
     * Created in the constructor from Looper.myLooper(), so it posts to the looper of the thread
     * that builds the service; saveRecordAndOpenDetail uses it for the delayed RecordStarter.
     */
    private Handler handler;
    /**
     * Record for the call in progress, set by createRecord and cleared once it is stored or handed
     * to the detail screen; null means no recording is pending.
     */
    private PageRecord currentRecord;

    public CallRecordService() {
        this.handler = new Handler(Looper.myLooper());
        // Each receiver is given this service and stays unregistered until onCreate calls
        // registerReceivers.
        this.callReceiver = new CallStateReceiver(this);
        this.screenReceiver = new ScreenStateReceiver(this);
        this.launchReceiver = new LaunchReceiver(this);
    }

    public static FloatingButton getFloatingButton(CallRecordService service) {
        return service.floatingButton;
    }

    /**
     * The floating button is detached first, then CallRecorder.stop returns the file name; an
     * empty name means nothing was recorded, so no record is saved and the new-record flag is left
     * alone.
     */
    private void finishRecording(int callType, String number) {
        if (this.floatingButton != null) {
            this.floatingButton.detach();
        }

        String fileName = CallRecorder.getInstance().stop();
        if (!TextUtils.isEmpty(fileName)) {
            // completeRecording runs before any rename, so the stored label is the bare file name
            // without an audio extension.
            this.completeRecording(callType, number, fileName);

            try {
                // With saving off, the file found by toRecordFile gets its audio extension
                // replaced by .cr, so name.amr becomes name.cr. When no file exists, toRecordFile
                // returns null, exists throws NullPointerException, and the empty catch absorbs
                // it.
                if (!this.isSaveEnabled()) {
                    File recordFile = this.toRecordFile(AppPaths.recordDirectory + fileName);
                    if (recordFile.exists()) {
                        recordFile.renameTo(new File(AppPaths.recordDirectory + fileName + ".cr"));
                    }
                }
            } catch (Exception e) {
            }

            CallRecorder.getInstance().reset();
            Prefs.setBoolean(StringConstants.HAS_NEW_RECORD, true);
        }

    }

    public static void launchDetail(CallRecordService service) {
        service.openRecordDetail();
    }

    public static void finishRecording(CallRecordService service, int callType, String number) {
        service.finishRecording(callType, number);
    }

    public static void showMissedCall(CallRecordService service, String number) {
        service.showMissedCall(number);
    }

    private void saveRecordAndOpenDetail(String number) {
        if (this.currentRecord != null) {
            // Within the page from getRecordsPage(100, 0), every record for the same number whose
            // title differs from the new contact name is given that name, so older entries follow
            // a renamed contact.
            Iterator<PageRecord> iterator = RecordDao.getInstance(AppContextHolder.getContext()).getRecordsPage(100, 0).iterator();

            while (iterator.hasNext()) {
                PageRecord record = iterator.next();
                if (record.getName().equals(number) && !record.getTitle().equals(this.currentRecord.getTitle())) {
                    RecordDao.getInstance(AppContextHolder.getContext()).updateRecordContactName(record.getLabel(), this.currentRecord.getTitle());
                }
            }

            this.currentRecord.setPriority(0);
            RecordDao.getInstance(AppContextHolder.getContext()).addRecord(this.currentRecord);
            this.delayedStop = true;
            // delayedStop was set true just above, so one of the two branches below always runs
            // and calls removeCallbacksAndMessages(null), which drops every pending message on
            // this handler, including the RecordStarter just posted.
            this.handler.postDelayed(new RecordStarter(this), 3000L);
            // When the ad for the detail slot is ready, the detail screen opens whatever the call
            // length.
            if (AdManager.getInstance(AppContextHolder.getContext()).isAdReady(StringConstants.AD_SLOT_RECORD_DETAIL)) {
                if (this.delayedStop) {
                    try {
                        this.handler.removeCallbacksAndMessages(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.openRecordDetail();
                    this.delayedStop = false;
                }
            } else if (this.delayedStop) {
                try {
                    this.handler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only calls longer than ten seconds open the detail screen.
                if (this.currentRecord.getTimestamp() > 10000L) {
                    this.openRecordDetail();
                } else {
                    // The record is already stored by addRecord above; only the reference is
                    // dropped. For example, a call of 8000 ms is stored but not shown, while one
                    // of 12000 ms opens the detail screen.
                    this.currentRecord = null;
                }

                this.delayedStop = false;
            }
        }

    }

    /**
     * SAVE_OPTION defaults to false, so unless the user turned it on, finished recordings are
     * renamed to the .cr extension.
     */
    private boolean isSaveEnabled() {
        return Prefs.getBoolean(StringConstants.SAVE_OPTION, false);
    }

    public static boolean setRecording(CallRecordService service, boolean recording) {
        service.recording = recording;
        return recording;
    }

    /**
     * Looks for the file by extension in this order: mp3, amr, wav, m4a, 3gp. Returns null when
     * none exists.
     */
    private File toRecordFile(String path) {
        File amrFile = new File(path + ".amr");
        File mp3File = new File(path + ".mp3");
        File wavFile = new File(path + ".wav");
        File m4aFile = new File(path + ".m4a");
        File threeGpFile = new File(path + ".3gp");
        File result = mp3File;
        if (!mp3File.exists()) {
            if (amrFile.exists()) {
                result = amrFile;
            } else if (wavFile.exists()) {
                result = wavFile;
            } else if (m4aFile.exists()) {
                result = m4aFile;
            } else if (threeGpFile.exists()) {
                result = threeGpFile;
            } else {
                result = null;
            }
        }

        return result;
    }

    public static String setPhoneNumber(CallRecordService service, String phoneNumber) {
        service.phoneNumber = phoneNumber;
        return phoneNumber;
    }

    public static PageRecord getCurrentRecord(CallRecordService service) {
        return service.currentRecord;
    }

    public static PageRecord setCurrentRecord(CallRecordService service, PageRecord record) {
        service.currentRecord = record;
        return record;
    }

    /**
     * Registers the three receivers built in the constructor. onDestroy unregisters the same
     * three, so each must stay registered for the service's lifetime, or unregisterReceiver throws
     * IllegalArgumentException.
     */
    private void registerReceivers() {
        IntentFilter callFilter = new IntentFilter();
        callFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        callFilter.addAction("android.intent.action.PHONE_STATE");
        this.registerReceiver(this.callReceiver, callFilter);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.USER_PRESENT");
        // The highest priority for ordered delivery of these broadcasts.
        screenFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(this.screenReceiver, screenFilter);
        IntentFilter launchFilter = new IntentFilter();
        // The launch receiver listens for a custom action whose string is
        // AppPaths.settingsAuthority.
        launchFilter.addAction(AppPaths.settingsAuthority);
        this.registerReceiver(this.launchReceiver, launchFilter);
    }

    private void beginRecording(int callType, String number) {
        // Nothing happens for an empty number or when shouldRecord rejects the call type. The
        // detail screen's ad is requested before recording starts.
        if (!TextUtils.isEmpty(number) && this.shouldRecord(callType)) {
            AdManager.getInstance(AppContextHolder.getContext()).loadAd(AppContextHolder.getContext(),
                    (new AdRequestBuilder(this, StringConstants.AD_SLOT_RECORD_DETAIL)).setSize(ContactUtils.getScreenWidthDp() - 20, 250).
                            setViewBinder((new NativeAdViewBinder(this)).layout(R.layout.d0).titleId(R.id.q3).textId(R.id.kj).
                                    iconId(R.id.o9).mainImageId(R.id.kh).callToActionId(R.id.o7).privacyIconId(R.id.q2).ratingId(R.id.kc).
                                    advertiserId(R.id.kd).sponsoredId(R.id.ke)).
                            build(), null);
            // A null or empty name from start means the recorder did not start, so no record is
            // created and no floating button is shown; QUICK_NOTES defaults to true.
            String fileName = CallRecorder.getInstance().start();
            if (!TextUtils.isEmpty(fileName)) {
                this.createRecord(callType, number);
                if (Prefs.getBoolean(StringConstants.QUICK_NOTES, true)) {
                    this.showFloatingButton(fileName);
                }
            }
        }

    }

    public static void beginRecordingFor(CallRecordService service, int callType, String number) {
        service.beginRecording(callType, number);
    }

    /**
     * Fills in the pending record only when it matches this call: the call type stored as page
     * index and the number stored as name must equal callType and phoneNumber. Otherwise nothing
     * is saved and currentRecord stays as it was.
     */
    private void completeRecording(int callType, String number, String fileName) {
        if (this.currentRecord != null && this.currentRecord.getPageIndex() == callType && this.phoneNumber != null && this.currentRecord.getName().equals(this.phoneNumber)) {
            this.currentRecord.setLabel(fileName);
            // The timestamp becomes the call length in milliseconds: with modifiedAt set to 1000
            // at start and a stop at 46000, it stores 45000.
            this.currentRecord.setTimestamp(System.currentTimeMillis() - this.currentRecord.getModifiedAt());
            this.currentRecord.setPageSize(0);
            ContactInfo contactInfo = ContactUtils.getContactInfo(this.currentRecord.getName());
            this.currentRecord.setTitle(contactInfo.getName());
            this.currentRecord.setDescription(contactInfo.getPhotoUri());
            this.currentRecord.setSummary(contactInfo.getContactId());
            this.currentRecord.setPriority(0);
            // A note saved during the call under PENDING_NOTE is moved onto the record and then
            // cleared, so it cannot attach to the next call.
            String note = Prefs.getString(StringConstants.PENDING_NOTE, "");
            if (!TextUtils.isEmpty(note)) {
                this.currentRecord.setNote(note);
                Prefs.setString(StringConstants.PENDING_NOTE, "");
            }

            // With NEW_RECORD on (the default), saveRecordAndOpenDetail stores the record and may
            // open the detail screen. Otherwise the same contact-name update runs, and the record
            // is stored silently and released.
            if (Prefs.getBoolean(StringConstants.NEW_RECORD, true)) {
                this.saveRecordAndOpenDetail(number);
            } else {
                Iterator<PageRecord> iterator = RecordDao.getInstance(AppContextHolder.getContext()).getRecordsPage(100, 0).iterator();

                while (iterator.hasNext()) {
                    PageRecord record = iterator.next();
                    if (record.getName().equals(number) && !record.getTitle().equals(this.currentRecord.getTitle())) {
                        RecordDao.getInstance(AppContextHolder.getContext()).updateRecordContactName(record.getLabel(), this.currentRecord.getTitle());
                    }
                }

                RecordDao.getInstance(AppContextHolder.getContext()).addRecord(this.currentRecord);
                this.currentRecord = null;
            }

        }
    }

    /**
     * Turning AUTO_RECORDING off (it defaults to on) rejects every call. For example, type 1 with
     * mode 0 records and type 1 with mode 2 does not; any type other than 0 or 1 never records.
     */
    private boolean shouldRecord(int callType) {
        boolean result;
        // Record mode 1 skips calls of type 0, record mode 2 skips calls of type 1.
        if (Prefs.getBoolean(StringConstants.AUTO_RECORDING, true)) {
            if (callType == 1 && Prefs.getInt(StringConstants.RECORD_MODE, 0) != 2) {
                result = true;
            } else if (callType == 0 && Prefs.getInt(StringConstants.RECORD_MODE, 0) != 1) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static boolean setDelayedStop(CallRecordService service, boolean delayedStop) {
        service.delayedStop = delayedStop;
        return delayedStop;
    }

    /**
     * True when some blacklist entry, with spaces removed by stripSpaces, equals phoneNumber
     * exactly. Empty entries are skipped, a null list gives false, and phoneNumber itself is
     * compared as stored.
     */
    private boolean isInBlackList() {
        List<ConfigPayload> numbers = BlackNumberStore.getInstance(AppContextHolder.getContext()).getAllBlackNumbers();
        if (numbers != null) {
            Iterator<ConfigPayload> iterator = numbers.iterator();

            while (iterator.hasNext()) {
                ConfigPayload entry = iterator.next();
                String entryNumber = ContactUtils.stripSpaces(entry.getLabel());
                if (!TextUtils.isEmpty(entryNumber) && entryNumber.equals(this.phoneNumber)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isRecording(CallRecordService service) {
        return service.recording;
    }

    public static String getPhoneNumber(CallRecordService service) {
        return service.phoneNumber;
    }

    /**
     * Opens RecordsActivity with a one-item JSON list describing the missed call, but only when
     * MISSED_CALLS is on (default true), the screen is on and the keyguard is not locked.
     */
    private void showMissedCall(String number) {
        if (Prefs.getBoolean(StringConstants.MISSED_CALLS, true)) {
            if (!ContactUtils.isKeyguardLocked() && ContactUtils.isScreenOn()) {
                StatsPayload payload = new StatsPayload();
                payload.setLabel(number);
                payload.setNote(ContactUtils.lookupContactName(number));
                payload.setTimestamp(System.currentTimeMillis());
                payload.setCount(1);
                List<StatsPayload> payloads = new ArrayList<>();
                payloads.add(payload);
                Intent intent = new Intent(this.getBaseContext(), RecordsActivity.class);
                intent.putExtra(StringConstants.EXTRA_RECORD_LIST, JsonUtils.toJsonList(payloads));
                intent.putExtra(StringConstants.EXTRA_SOURCE, "0");
                // A service has no task of its own, so NEW_TASK is required here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                this.startActivity(intent);
            }

        }
    }

    /**
     * Returns true only when a contacts-number list exists and none of its non-empty stripped
     * entries equals phoneNumber; a null list returns false.
     */
    private boolean isOutsideRecordList() {
        List<ConfigPayload> numbers = ContactsNumberStore.getInstance(AppContextHolder.getContext()).getAllContactsNumbers();
        if (numbers != null) {
            Iterator<ConfigPayload> iterator = numbers.iterator();

            while (iterator.hasNext()) {
                ConfigPayload entry = iterator.next();
                String entryNumber = ContactUtils.stripSpaces(entry.getLabel());
                if (!TextUtils.isEmpty(entryNumber) && entryNumber.equals(this.phoneNumber)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public static boolean isOutsideRecordListFor(CallRecordService service) {
        return service.isOutsideRecordList();
    }

    public static boolean isCallActive(CallRecordService service) {
        return service.callActive;
    }

    /**
     * The record is serialized into the intent before currentRecord is cleared, so the detail
     * screen gets its own JSON form and the service is ready for the next call; delayedStop is
     * reset as well.
     */
    private void openRecordDetail() {
        Intent intent = new Intent(this, RecordDetailActivity.class);
        intent.putExtra(StringConstants.EXTRA_RECORD, JsonUtils.toJson(this.currentRecord));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        this.startActivity(intent);
        this.delayedStop = false;
        this.currentRecord = null;
    }

    /**
     * Starts a fresh record stamped with the start time, call type and number; completeRecording
     * later matches on the type and number and computes the length from the start time.
     */
    private void createRecord(int callType, String number) {
        this.currentRecord = new PageRecord();
        this.currentRecord.setModifiedAt(System.currentTimeMillis());
        this.currentRecord.setPageIndex(callType);
        this.currentRecord.setName(number);
    }

    /**
     * FloatingButton comes from getInstance; its listener is given this recording's file name, and
     * finishRecording detaches the button when the call ends.
     */
    private void showFloatingButton(String fileName) {
        Analytics.logEvent(StringConstants.EVENT_FLOATING_BUTTON, null, null);
        this.floatingButton = FloatingButton.getInstance();
        this.floatingButton.setListener(new RecordPromptAction(this, fileName));
        this.floatingButton.attach();
    }

    public static boolean isInBlackListFor(CallRecordService service) {
        return service.isInBlackList();
    }

    public static boolean setCallActive(CallRecordService service, boolean callActive) {
        service.callActive = callActive;
        return callActive;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.callReceiver);
        this.unregisterReceiver(this.screenReceiver);
        this.unregisterReceiver(this.launchReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent; the intent is not read here.
        return Service.START_STICKY;
    }
}
