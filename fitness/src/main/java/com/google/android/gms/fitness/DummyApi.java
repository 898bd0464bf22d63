/*
 * Answers every method of the six fitness interfaces it implements without doing any work. Each
 * method ignores its client and request arguments and returns null. The class holds no fields, so
 * no state passes between calls and they may come in any order. Callers get null in place of a
 * PendingResult. Code that goes on to await that result or attach a callback to it must first
 * check for null, or it throws NullPointerException.
 */
package com.google.android.gms.fitness;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.BleScanCallback;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.request.StartBleScanRequest;

/**
 * The class is public and has an implicit no-argument constructor, so one instance can be passed
 * wherever any of the six interfaces is expected, or all of them at once.
 */
public class DummyApi implements BleApi, ConfigApi, HistoryApi, RecordingApi, SensorsApi, SessionsApi {
	  @Override
	  public PendingResult startSession(GoogleApiClient googleApiClient, Session session) {
	    return null;
	  }

	  @Override
	  public PendingResult insertSession(GoogleApiClient googleApiClient, SessionInsertRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult readSession(GoogleApiClient googleApiClient, SessionReadRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult registerForSessions(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
	    return null;
	  }

	  @Override
	  public PendingResult unregisterForSessions(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
	    return null;
	  }

	  @Override
	  public PendingResult findDataSources(GoogleApiClient googleApiClient, DataSourcesRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult subscribe(GoogleApiClient googleApiClient, DataType dataType) {
	    return null;
	  }

	  @Override
	  public PendingResult subscribe(GoogleApiClient googleApiClient, DataSource dataSource) {
	    return null;
	  }

	  @Override
	  public PendingResult unsubscribe(GoogleApiClient googleApiClient, DataType dataType) {
	    return null;
	  }

	  @Override
	  public PendingResult unsubscribe(GoogleApiClient googleApiClient, DataSource dataSource) {
	    return null;
	  }

	  @Override
	  public PendingResult unsubscribe(GoogleApiClient googleApiClient, Subscription subscription) {
	    return null;
	  }

	  @Override
	  public PendingResult listSubscriptions(GoogleApiClient googleApiClient) {
	    return null;
	  }

	  @Override
	  public PendingResult listSubscriptions(GoogleApiClient googleApiClient, DataType dataType) {
	    return null;
	  }

	  @Override
	  public PendingResult readData(GoogleApiClient googleApiClient, DataReadRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult insertData(GoogleApiClient googleApiClient, DataSet dataSet) {
	    return null;
	  }

	  @Override
	  public PendingResult deleteData(GoogleApiClient googleApiClient, DataDeleteRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult createCustomDataType(GoogleApiClient googleApiClient, DataTypeCreateRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult readDataType(GoogleApiClient googleApiClient, String dataTypeName) {
	    return null;
	  }

	  @Override
	  public PendingResult disableFit(GoogleApiClient googleApiClient) {
	    return null;
	  }

	  @Override
	  public PendingResult startBleScan(GoogleApiClient apiClient, StartBleScanRequest request) {
	    return null;
	  }

	  @Override
	  public PendingResult stopBleScan(GoogleApiClient apiClient, BleScanCallback callback) {
	    return null;
	  }

	  @Override
	  public PendingResult claimBleDevice(GoogleApiClient client, String deviceAddress) {
	    return null;
	  }

	  @Override
	  public PendingResult claimBleDevice(GoogleApiClient client, BleDevice device) {
	    return null;
	  }

	  @Override
	  public PendingResult unclaimBleDevice(GoogleApiClient client, String deviceAddress) {
	    return null;
	  }

	  @Override
	  public PendingResult unclaimBleDevice(GoogleApiClient client, BleDevice device) {
	    return null;
	  }

	  @Override
	  public PendingResult listClaimedBleDevices(GoogleApiClient client) {
	    return null;
	  }

	  @Override
	  public PendingResult stopSession(GoogleApiClient googleApiClient, String identifier) {
	    return null;
	  }

	  @Override
	  public PendingResult add(GoogleApiClient apiClient, SensorRequest request, OnDataPointListener listener) {
	    return null;
	  }

	  @Override
	  public PendingResult add(GoogleApiClient apiClient, SensorRequest request, PendingIntent intent) {
	    return null;
	  }

	  @Override
	  public PendingResult remove(GoogleApiClient apiClient, OnDataPointListener listener) {
	    return null;
	  }

	  @Override
	  public PendingResult remove(GoogleApiClient apiClient, PendingIntent intent) {
	    return null;
	  }
}
