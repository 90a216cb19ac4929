/*
 * Abstract base for service broker stubs, built with no arguments.
 */
package app.client.common;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class BaseStub extends GmsServiceBroker.Stub {

    @KeepForSdk
    public BaseStub() {}
}
