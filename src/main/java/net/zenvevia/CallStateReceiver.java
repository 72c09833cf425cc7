/*
 * Keeps its own state across broadcasts: the last telephony state, whether this phone placed the
 * call, whether the call was answered, and the type of the running recording. The service holds
 * the number, the active flag and the recording flag through the CallRecordService static
 * accessors, while this receiver decides when to begin or finish. Outgoing calls are typed 0 only
 * when NEW_OUTGOING_CALL arrives before OFFHOOK.
 */
package net.zenvevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.CallRecordService;

/**
 * Follows one call through NEW_OUTGOING_CALL and PHONE_STATE and drives the service: off-hook
 * starts recording (call type 0 outgoing, 1 incoming) unless FILTER_MODE's list rules the number
 * out, idle finishes it, and idle straight after an unanswered ring is a missed call.
 */
public class CallStateReceiver extends BroadcastReceiver {
    final CallRecordService service;
    /**
     * Starts as idle, so the first broadcast with another state counts as a change.
     */
    private String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private boolean outgoing;
    private boolean answered;
    private int callType;

    public CallStateReceiver(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An outgoing call only stores the number and marks the call active; recording waits for
        // OFFHOOK.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            CallRecordService.setPhoneNumber(service, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            CallRecordService.setCallActive(service, true);
            outgoing = true;
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // A ringing broadcast may carry the caller's number; a second call while recording must not
        // replace the recorded number.
        String ringing = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) && !CallRecordService.isRecording(service)
                && !TextUtils.isEmpty(ringing)) {
            CallRecordService.setPhoneNumber(service, ringing);
        }
        // Android sends each state twice (with and without the number, in either order); the
        // second changes nothing else.
        if (state == null || state.equals(lastState)) {
            return;
        }
        String previous = lastState;
        lastState = state;
        // Ringing starts an incoming call: outgoing is cleared so a later OFFHOOK types it 1, and
        // answered stays false until OFFHOOK.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            outgoing = false;
            answered = false;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            answered = true;
            // Mode 0 skips numbers on the black list; any other mode records only numbers on the
            // record list.
            boolean skip = Prefs.getInt(StringConstants.FILTER_MODE, 0) == 0
                    ? CallRecordService.isInBlackListFor(service) : CallRecordService.isOutsideRecordListFor(service);
            // The isRecording check stops a second call going off-hook from starting a new
            // recording over the running one.
            if (!skip && !CallRecordService.isRecording(service)) {
                // Kept in a field because finishRecording on idle must get the same type the
                // recording began with.
                callType = outgoing ? 0 : 1;
                CallRecordService.beginRecordingFor(service, callType, CallRecordService.getPhoneNumber(service));
                CallRecordService.setRecording(service, true);
            }
        } else {
            // The remaining state, idle, ends the call whether or not anything was recorded.
            String number = CallRecordService.getPhoneNumber(service);
            if (CallRecordService.isRecording(service)) {
                CallRecordService.finishRecording(service, callType, number);
                CallRecordService.setRecording(service, false);
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(previous) && !answered && !TextUtils.isEmpty(number)) {
                CallRecordService.showMissedCall(service, number);
            }
            CallRecordService.setCallActive(service, false);
            // Clearing the number and the outgoing flag readies the receiver for the next call.
            CallRecordService.setPhoneNumber(service, null);
            outgoing = false;
        }
    }
}
