package app.measurement;

import internal.MeasurementService;

import java.util.Map;

// A base class for MeasurementService implementations, adding typed value accessors.
public abstract class MeasurementStub implements MeasurementService {
  // Returns a {@link java.util.Map} of user property names to their values.
  public abstract Map getUserProperties(boolean includeInternal);

  public abstract Long getLongValue();

  public abstract String getStringValue();

  public abstract Double getDoubleValue();

  public abstract Integer getIntegerValue();

  public abstract Boolean getBooleanValue();
}
