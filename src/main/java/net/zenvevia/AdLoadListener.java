/*
 * Handles the result of an ad load by casting the untyped ObjectCallback results to ResultInfo and
 * reporting the outcome. Success logs and sends an AD_LOAD analytics event with value 0. Failure
 * first runs the inherited onFailure, then logs the code and message and sends the same event with
 * value 1.
 */
package net.zenvevia;

import com.ui.CallActionsActivity;

public class AdLoadListener extends ObjectCallback {

    final CallActionsActivity activity;

    public AdLoadListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        onAdLoaded((ResultInfo) result);
    }

    @Override
    public void onFailure(final Object result, final int code, final String msg, final Object err) {
        onAdFailed((ResultInfo) result, code, msg, err);

    }

    public void onAdLoaded(final ResultInfo result) {
        AppLogger.log(" 广告加载好了");
        AnalyticsTracker.getInstance().getReporter().logEvent(AnalyticsKeys.AD_CATEGORY, AnalyticsKeys.AD_LOAD, 0L);
    }

    public void onAdFailed(final ResultInfo result, final int code, final String msg, final Object err) {
        super.onFailure(result, code, msg, err);
        AppLogger.log("cleanad   load onFailed  code=" + code + " msg=" + msg);
        AnalyticsTracker.getInstance().getReporter().logEvent(AnalyticsKeys.AD_CATEGORY, AnalyticsKeys.AD_LOAD, 1L);
    }


}
