/*
 * Proxies the measurement service interface to another service given at construction. Almost every
 * method passes its arguments straight through and returns the result unchanged. The typed getters
 * instead call getValue with a numeric code and cast the result: 0 string, 1 long, 2 double, 3
 * integer, 4 boolean, the same codes InternalMeasurementImpl's switch uses.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import internal.ConditionalUserPropertyListener;
import internal.EventInterceptor;
import internal.MeasurementService;

import java.util.List;
import java.util.Map;

/**
 * An implementation of the MeasurementService, backed by another MeasurementService.
 * This simply proxies method calls to the destination provided when the instance is created.
 */
public final class RemoteMeasurementImpl extends MeasurementStub {
  public final MeasurementService service;
  public RemoteMeasurementImpl(MeasurementService service) {
    // Fails at construction so a null target cannot surface later as an error inside one of the
    // proxied calls.
    Preconditions.checkNotNull(service);
    this.service = service;
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params, long timestamp) {
    service.logEvent(origin, name, params, timestamp);
  }

  @Override
  public final String getCurrentScreenName() {
    return service.getCurrentScreenName();
  }

  @Override
  public final void beginAdUnitExposure(String adUnitId) {
    service.beginAdUnitExposure(adUnitId);
  }

  @Override
  public final void unregisterConditionalUserPropertyListener(ConditionalUserPropertyListener listener) {
    service.unregisterConditionalUserPropertyListener(listener);
  }

  @Override
  public final long getSessionId() {
    return service.getSessionId();
  }

  @Override
  public final List getConditionalUserProperties(String origin, String name) {
    return service.getConditionalUserProperties(origin, name);
  }

  @Override
  public final int getMaxUserProperties(String origin) {
    return service.getMaxUserProperties(origin);
  }

  @Override
  public final String getAppInstanceIdOrNull() {
    return service.getAppInstanceIdOrNull();
  }

  @Override
  public final void logEventInternal(String origin, String name, Bundle params) {
    service.logEventInternal(origin, name, params);
  }

  @Override
  public final Map getUserProperties(String origin, String name, boolean includeInternal) {
    return service.getUserProperties(origin, name, includeInternal);
  }

  @Override
  public final String getStringValue() {
    // The cast throws ClassCastException if the target returns a non-null value of another type
    // for code 0; a null result passes through.
    return (String)service.getValue(0);
  }

  @Override
  public final String getGmpAppId() {
    return service.getGmpAppId();
  }

  @Override
  public final void endAdUnitExposure(String adUnitId) {
    service.endAdUnitExposure(adUnitId);
  }

  @Override
  public final Double getDoubleValue() {
    // Code 2 selects the double value in the shared code scheme.
    return (Double)service.getValue(2);
  }

  @Override
  public final void registerConditionalUserPropertyListener(ConditionalUserPropertyListener listener) {
    service.registerConditionalUserPropertyListener(listener);
  }

  @Override
  public final Long getLongValue() {
    // Code 1 selects the long value.
    return (Long)service.getValue(1);
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params) {
    service.logEvent(origin, name, params);
  }

  @Override
  public final Integer getIntegerValue() {
    // Code 3 selects the integer value.
    return (Integer)service.getValue(3);
  }

  @Override
  public final Object getValue(int type) {
    return service.getValue(type);
  }

  @Override
  public final Map getUserProperties(boolean includeInternal) {
    // Mapped onto the three-argument form with null origin and null name, so results follow
    // however the target treats those nulls.
    return service.getUserProperties(null, null, includeInternal);
  }

  @Override
  public final void registerEventInterceptor(EventInterceptor interceptor) {
    service.registerEventInterceptor(interceptor);
  }

  @Override
  public final String getAppInstanceId() {
    return service.getAppInstanceId();
  }

  @Override
  public final Boolean getBooleanValue() {
    // Code 4 selects the boolean; InternalMeasurementImpl also returns the boolean for any other
    // unmatched code.
    return (Boolean)service.getValue(4);
  }

  @Override
  public final void setConditionalUserProperty(Bundle properties) {
    service.setConditionalUserProperty(properties);
  }
}
