/*
 * Exposes the measurement service on top of an AppMeasurementSdk instance, mostly by passing each
 * call straight to the SDK's internal service. The constructor looks that service up once and
 * keeps it, so most methods reuse the cached reference. A few calls are handled here instead: the
 * session id comes from the SDK's app info, and ad unit exposure timing goes to the SDK's exposure
 * tracker, stamped with the SDK clock. The typed value getters and getValue share one numeric code
 * scheme, which RemoteMeasurementImpl relies on when it proxies to another service.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import internal.AppMeasurementSdk;
import internal.ConditionalUserPropertyListener;
import internal.EventInterceptor;
import internal.InternalMeasurementService;
import internal.UserPropertyEntry;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An implementation of the MeasurementService, backed by an instance of AppMeasurementSdk.
 * Most calls are forwarded to the SDK's internal service.
 */
public final class InternalMeasurementImpl extends MeasurementStub {
  public final AppMeasurementSdk appMeasurement;
  /**
   * Taken from the SDK once in the constructor, so later calls reach the same internal service
   * even if the SDK would return a different one.
   */
  public final InternalMeasurementService internalService;
  public InternalMeasurementImpl(@NonNull AppMeasurementSdk sdk) {
    Preconditions.checkNotNull(sdk);
    this.appMeasurement = sdk;
    this.internalService = sdk.getInternalService();
  }

  @Override
  public final void logEventInternal(String origin, String name, Bundle params) {
    // Unlike the other forwarding methods, this one asks the SDK for its internal service on every
    // call instead of using the cached field.
    this.appMeasurement.getInternalService().logEventInternal(origin, name, params);
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params) {
    this.internalService.logEvent(origin, name, params);
  }

  @Override
  public final String getAppInstanceIdOrNull() {
    return this.internalService.getAppInstanceId();
  }

  @Override
  public final void setConditionalUserProperty(Bundle properties) {
    this.internalService.setConditionalUserProperty(properties);
  }

  @Override
  public final List getConditionalUserProperties(String origin, String name) {
    return this.internalService.getConditionalUserPropertiesInternal(origin, name);
  }

  @Override
  public final Map getUserProperties(String origin, String name, boolean includeInternal) {
    return this.internalService.getUserPropertiesInternal(origin, name, includeInternal);
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params, long timestamp) {
    // Routes the timestamped variant to the internal logger with two fixed flags and the caller's
    // timestamp, not to the internal service's plain logEvent.
    this.internalService.logEventInternal(origin, name, params, true, false, timestamp);
  }

  @Override
  public final String getStringValue() {
    return this.internalService.getStringValue();
  }

  @Override
  public final Long getLongValue() {
    return this.internalService.getLongValue();
  }

  @Override
  public final Double getDoubleValue() {
    return this.internalService.getDoubleValue();
  }

  @Override
  public final Integer getIntegerValue() {
    return this.internalService.getIntegerValue();
  }

  @Override
  public final Boolean getBooleanValue() {
    return this.internalService.getBooleanValue();
  }

  @Override
  public final long getSessionId() {
    // Read from the SDK's app info rather than from the internal service.
    return this.appMeasurement.getAppInfo().getLastSessionId();
  }

  @Override
  public final String getCurrentScreenName() {
    return this.internalService.getCurrentScreenName();
  }

  @Override
  public final String getAppInstanceId() {
    return this.internalService.getAppInstanceId();
  }

  @Override
  public final Object getValue(int type) {
    // Codes 0 to 3 pick string, long, double and integer, and every other code, such as 4 or 7,
    // falls through to the boolean value.
    switch(type) {
      case 0:
        return this.internalService.getStringValue();
      case 1:
        return this.internalService.getLongValue();
      case 2:
        return this.internalService.getDoubleValue();
      case 3:
        return this.internalService.getIntegerValue();
      default:
        return this.internalService.getBooleanValue();
    }
  }

  @Override
  public final String getGmpAppId() {
    return this.internalService.getGmpAppId();
  }

  @Override
  public final void registerConditionalUserPropertyListener(ConditionalUserPropertyListener listener) {
    this.internalService.registerConditionalUserPropertyListener(listener);
  }

  @Override
  public final Map getUserProperties(boolean includeInternal) {
    List properties = this.internalService.getUserPropertiesInternal(includeInternal);
    // Sized to the list length, which is an upper bound because entries without a value are
    // skipped.
    ArrayMap<String, Object> result = new ArrayMap<>(properties.size());
    Iterator iterator = properties.iterator();

    // Only entries that carry a value are returned.
    while(iterator.hasNext()) {
      UserPropertyEntry entry = (UserPropertyEntry)iterator.next();
      Object value = entry.getValue();
      if (value != null) {
        // If two entries share a name, the later one replaces the earlier in the map.
        String name = entry.name;
        result.put(name, value);
      }
    }

    return result;
  }

  @Override
  public final void beginAdUnitExposure(String adUnitId) {
    AppMeasurementSdk sdk = this.appMeasurement;
    // The start time is read from the SDK clock at the moment of the call, and endAdUnitExposure
    // stamps the matching end time the same way.
    sdk.getExposureTracker().onExposureStart(adUnitId, sdk.getClock().currentTimeMillis());
  }

  @Override
  public final int getMaxUserProperties(String origin) {
    // The name is only validated; the limit is fixed.
    this.internalService.validateUserPropertyName(origin);
    return 25;
  }

  @Override
  public final void unregisterConditionalUserPropertyListener(ConditionalUserPropertyListener listener) {
    this.internalService.unregisterConditionalUserPropertyListener(listener);
  }

  @Override
  public final void endAdUnitExposure(String adUnitId) {
    AppMeasurementSdk sdk = this.appMeasurement;
    // Pairs with beginAdUnitExposure for the same ad unit id on the same tracker.
    sdk.getExposureTracker().onExposureEnd(adUnitId, sdk.getClock().currentTimeMillis());
  }

  @Override
  public final void registerEventInterceptor(EventInterceptor interceptor) {
    this.internalService.registerEventInterceptor(interceptor);
  }

}
