package net.zenvevia;

/**
 * Keeps the adapter together with the callback it reports to.
 */
class AppLovinCallbackHolder {

	final AppLovinAdapter adapter;
	final AdCallback callback;
	
	AppLovinCallbackHolder(AppLovinAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
}
