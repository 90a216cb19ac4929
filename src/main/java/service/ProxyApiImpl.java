package service;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.AuthProxy;
import auth.service.AuthServiceClient;
import auth.service.IAuthService;
import auth.service.UnsupportedAuthCallbacks;

/**
 * The auth proxy API over AuthServiceClient: a proxy request goes out through IAuthService
 * (authenticate) and its response completes the pending result; the header request registers
 * callbacks and completes with the status message the service sends back.
 */
public final class ProxyApiImpl implements ProxyApi {
    @Override
    public PendingResult<ProxyResult> performProxyRequest(GoogleApiClient client, final ProxyRequest request) {
        Preconditions.checkNotNull(client);
        Preconditions.checkNotNull(request);
        return client.execute(new BaseImplementation.ApiMethodImpl<ProxyResult, AuthServiceClient>(AuthProxy.api, client) {
            @Override
            protected void doExecute(AuthServiceClient authClient) throws RemoteException {
                ((IAuthService) authClient.getService()).authenticate(new UnsupportedAuthCallbacks() {
                    @Override
                    public void onResult(ProxyResponse response) {
                        setResult(new ProxyResultImpl(Status.RESULT_SUCCESS, response));
                    }
                }, request);
            }

            @Override
            protected ProxyResult createFailedResult(Status status) {
                return new ProxyResultImpl(status, null);
            }
        });
    }

    @Override
    public PendingResult<SpatulaHeaderResult> getSpatulaHeader(GoogleApiClient client) {
        Preconditions.checkNotNull(client);
        return client.execute(new BaseImplementation.ApiMethodImpl<SpatulaHeaderResult, AuthServiceClient>(AuthProxy.api, client) {
            @Override
            protected void doExecute(AuthServiceClient authClient) throws RemoteException {
                ((IAuthService) authClient.getService()).registerCallback(new UnsupportedAuthCallbacks() {
                    @Override
                    public void onStatusMessage(String header) {
                        setResult(new SpatulaHeaderResultImpl(header == null ? Status.RESULT_INTERNAL_ERROR : Status.RESULT_SUCCESS, header));
                    }
                });
            }

            @Override
            protected SpatulaHeaderResult createFailedResult(Status status) {
                return new SpatulaHeaderResultImpl(status, null);
            }
        });
    }

    static final class ProxyResultImpl implements ProxyResult {
        final Status status;
        @Nullable
        final ProxyResponse response;

        ProxyResultImpl(Status status, @Nullable ProxyResponse response) {
            this.status = status;
            this.response = response;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public ProxyResponse getResponse() {
            return response;
        }
    }

    static final class SpatulaHeaderResultImpl implements SpatulaHeaderResult {
        final Status status;
        @Nullable
        final String header;

        SpatulaHeaderResultImpl(Status status, @Nullable String header) {
            this.status = status;
            this.header = header;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public String getSpatulaHeader() {
            return header;
        }
    }
}
