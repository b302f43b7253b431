/*
 * Failure listener for the service's GoogleApiClient that does nothing; a failed connection is
 * caught when onDataChanged checks the blockingConnect result and returns.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
	DataLayerListenerService service;

	ConnectionFailedListener(DataLayerListenerService service) {
		this.service = service;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}
}
