package net.zenvevia;

/**
 * The app-level result callback of an asynchronous request (an ad request of AdManager). The
 * payload is a ResultInfo; subclasses bridge to typed overloads. All hooks are empty by default.
 */
public class ObjectCallback {

    /** The request succeeded (the ad loaded). */
    public void onSuccess(Object result) {
    }

    /** The request failed with the given code and message; err is the cause, if any. */
    public void onFailure(Object result, int code, String message, Object err) {
    }

    /** The loaded ad was opened or closed. */
    public void dispatchStateChanged(Object result) {
    }
}
