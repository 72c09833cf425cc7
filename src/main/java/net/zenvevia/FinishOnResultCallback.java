/*
 * Closes a ResultActivity as soon as an ObjectCallback result arrives, the same way for success
 * and for failure, after first clearing everything pending on the activity's handler.
 */
package net.zenvevia;

import com.ResultActivity;

public class FinishOnResultCallback extends ObjectCallback {
    final ResultActivity activity;

    public FinishOnResultCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // net.zenvevia.ObjectCallback
    public void onSuccess(Object result) {
        // Casts the result and forwards it to the typed overload; a result that is not a
        // ResultInfo throws ClassCastException.
        onSuccess((ResultInfo) result);
    }

    @Override // net.zenvevia.ObjectCallback
    public void onFailure(Object subject, int code, String message, Object result) {
        onFailure((ResultInfo) subject, code, message, result);
    }

    public void onSuccess(ResultInfo result) {
        super.onSuccess(result);
        // Passing null removes every queued callback and message, so nothing posted earlier runs
        // after the activity is finished.
        ResultActivity.getHandler(this.activity).removeCallbacksAndMessages(null);
        this.activity.finish();
    }

    public void onFailure(ResultInfo result, int code, String message, Object data) {
        super.onFailure(result, code, message, data);
        ResultActivity.getHandler(this.activity).removeCallbacksAndMessages(null);
        this.activity.finish();
    }
}
