/*
 * Base ad that loads its content through an AdController: load passes the ad data's ctv string to
 * it, wires failure and success tasks back to this loader, then starts it.
 */
package net.zenvevia;

import org.json.JSONObject;

public abstract class BaseAdLoader extends BaseAd {

    protected AdController adController = new AdController();

    public BaseAdLoader(String unitId, JSONObject unitConfig, JSONObject eventData) {
        super(unitId, unitConfig, eventData);
    }

    @Override
    public void load() {
        try {
            adController.setCtv(this.adData.getString("ctv"));
            adController.setFailureTask(new LoadFailedTask(this));
            adController.setSuccessTask(new LoadSucceededTask(this));
            adController.start();
        } catch (Exception e) {
            reportFailure();
        }
    }
}
