/*
 * Only compile-time String constants: pref keys, ad slot names, intent extra keys and event names.
 * The values are what is stored or sent, so changing a value loses data kept under the old one,
 * while renaming a field does not. Java inlines such constants into the code that uses them, so a
 * changed value takes effect only after those callers are recompiled.
 */
package net.zenvevia;

/**
 * Settings keys, intent extras and event names.
 */
public final class StringConstants {
    /**
     * Read as an int day count. A value of 0 or less turns off the age-based deletion in
     * RecorderApplication.
     */
    public static final String KEY_AUTO_DELETE_DAYS = "auto_delete_days";
    public static final String AUTO_RECORDING = "auto_recording";
    public static final String SAVE_OPTION = "save_recordings";
    public static final String NEW_RECORD = "show_record_detail";
    public static final String MISSED_CALLS = "missed_calls";
    public static final String QUICK_NOTES = "quick_notes";
    public static final String keyLockEnabled = "lock_enabled";
    /** Audio source of the recorder: 0 voice call, 1 microphone, 2 voice communication. */
    public static final String AUDIO_SOURCE = "audio_source";
    /** Which calls are recorded: 0 all, 1 only call type 1, 2 only call type 0. */
    public static final String RECORD_MODE = "record_mode";
    public static final String RECORD_FORMAT = "record_format";
    public static final String FILTER_MODE = "filter_mode";
    public static final String HAS_NEW_RECORD = "has_new_record";
    /**
     * RecordPromptAction reads this key to pre-fill its note field and writes it when the note is
     * saved.
     */
    public static final String PENDING_NOTE = "pending_note";
    public static final String keyLockType = "lock_type";
    public static final String keyPinPassword = "lock_pin";
    public static final String keyGesturePassword = "lock_pattern";
    public static final String keyLockInitialized = "lock_initialized";
    public static final String cloudNameKey = "cloud_name";
    public static final String lastCleanupKey = "last_cleanup";
    /** URL of the backup catalog server's data_get; runs and tests point it at this machine. */
    public static final String catalogUrlKey = "catalog_url";

    /**
     * Ad slot names used when requesting ads.
     */
    public static final String AD_SLOT_RECORD_DETAIL = "record_detail";
    public static final String AD_SLOT_CALL_ACTIONS = "call_actions";
    public static final String AD_SLOT_MAIN = "main";

    /**
     * Intent extra keys. The sending and receiving sides must use the same constant.
     */
    public static final String EXTRA_RECORD = "extra_record";
    public static final String EXTRA_RECORD_LIST = "extra_record_list";
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_START_INDEX = "extra_start_index";
    public static final String EXTRA_PAGE = "extra_page";
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";

    /**
     * Event names sent with user actions.
     */
    public static final String EVENT_FLOATING_BUTTON = "floating_button_click";
    public static final String EVENT_USAGE_ACCESS_CONFIRM = "usage_access_confirm";
    public static final String EVENT_USAGE_ACCESS_CANCEL = "usage_access_cancel";
}
