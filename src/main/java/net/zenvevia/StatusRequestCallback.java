/*
 * Both methods only write a log line and never use the activity they hold. For result
 * ResultInfo{record_detail}, code 3 and msg "timeout", the failure line reads: detail ad failed:
 * ResultInfo{record_detail} 3 timeout.
 */
package net.zenvevia;

import com.RecordDetailActivity;

/**
 * The result of the detail screen's ad request (a ResultInfo); it is only logged, the ad shows in
 * its slot by itself and a failed slot stays empty.
 */
public class StatusRequestCallback extends ObjectCallback {
    final RecordDetailActivity activity;

    public StatusRequestCallback(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AppLogger.log("detail ad loaded: " + result);
    }

    @Override
    public void onFailure(Object result, int code, String msg, Object err) {
        AppLogger.log("detail ad failed: " + result + " " + code + " " + msg);
    }
}
