/*
 * Static registration of the auth proxy API. The client builder creates AuthServiceClient
 * instances, which are looked up by clientKey, and api joins the builder and key under its name.
 * proxyApi offers the ProxyApiImpl entry point.
 */
package auth.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.auth.api.proxy.ProxyApi;

import com.google.android.gms.common.annotation.KeepForSdk;

import auth.service.AuthServiceClient;
import service.ProxyApiImpl;

@KeepForSdk
public final class AuthProxy {

    public static final Api.ClientKey<AuthServiceClient> clientKey = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<AuthServiceClient, ProxyOptions> clientBuilder =
            new ProxyClientBuilder();

    @KeepForSdk
    public static final Api<ProxyOptions> api =
            new Api<>("Auth.PROXY_API", clientBuilder, clientKey);

    @KeepForSdk
    public static final ProxyApi proxyApi = new ProxyApiImpl();
}
