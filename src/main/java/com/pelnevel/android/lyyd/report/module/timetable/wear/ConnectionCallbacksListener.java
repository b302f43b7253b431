/*
 * Connection callbacks for the service's GoogleApiClient, both doing nothing; onDataChanged
 * instead reads the ConnectionResult that blockingConnect returns.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionCallbacksListener implements GoogleApiClient.ConnectionCallbacks {
	DataLayerListenerService service;

	ConnectionCallbacksListener(DataLayerListenerService service) {
		this.service = service;
	}

	@Override
	public void onConnected(Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int i) {
	}
}
