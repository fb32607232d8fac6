/*
 * Stand-in for the network-status library that CategoryActivity uses, which no registry serves:
 * one instance, asking the device's ConnectivityManager whether any network is connected.
 */
package app.network.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	private static NetworkChecker instance;
	private Context context;

	public static NetworkChecker getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkChecker();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public boolean isConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = connectivity == null ? null : connectivity.getAllNetworkInfo();
		if (networks != null) {
			for (NetworkInfo info : networks) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
