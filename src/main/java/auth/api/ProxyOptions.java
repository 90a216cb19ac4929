/*
 * Carries no data; it only marks the proxy API's options as optional.
 */
package auth.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ProxyOptions implements Api.ApiOptions.NotRequiredOptions {
}
