/*
 * Pairs an adapter with its request's callback parameters, so each reported event line carries
 * both.
 */
package net.zenvevia;

import java.util.Map;

/**
 * Keeps an adapter with its request's callback parameters and reports each event of the request.
 * There is no stats server here, so the report goes to the log.
 */
public class CallbackHolder {
    private final Map<String, Object> params;
    private final Object adapter;

    public CallbackHolder(Map<String, Object> params, Object adapter) {
        this.params = params;
        this.adapter = adapter;
    }

    void report(String event) {
        // Logged under the AdStats tag as the event, the adapter's simple class name and the map's
        // toString; a null adapter throws NullPointerException here.
        AppLogger.log("AdStats", event + " " + adapter.getClass().getSimpleName() + " " + params);
    }
}
