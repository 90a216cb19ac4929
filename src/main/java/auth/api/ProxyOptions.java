package auth.api;

import api.Api;

import sdk.KeepForSdk;

/**
 * Carries no settings; NotRequiredOptions lets the Api be used without passing options.
 */
@KeepForSdk
public final class ProxyOptions implements Api.ApiOptions.NotRequiredOptions {
}
