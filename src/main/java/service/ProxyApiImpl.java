/*
 * Implements the two Auth Proxy calls by enqueuing a ProxyOperation on the GoogleApiClient. When
 * the client runs it, doExecute hands the bound IAuthService to call. call passes an
 * UnsupportedAuthCallbacks subclass that overrides only the callback it expects, and that callback
 * sets the pending result. Both calls fill the one Result class and leave the field they do not
 * use null.
 */
package service;

import android.os.RemoteException;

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
 * The Auth Proxy API: each call runs on the client's AuthServiceClient and completes when the
 * service answers on its callbacks (the response for a proxied request, the header otherwise).
 */
public final class ProxyApiImpl implements ProxyApi {

	@Override
	public final PendingResult<ProxyApi.ProxyResult> performProxyRequest(GoogleApiClient client,
			final ProxyRequest request) {
		// Null checks fail before anything is enqueued.
		Preconditions.checkNotNull(client);
		Preconditions.checkNotNull(request);
		return client.enqueue(new ProxyOperation<ProxyApi.ProxyResult>(client) {
			@Override
			protected final void call(IAuthService service) throws RemoteException {
				service.authenticate(new UnsupportedAuthCallbacks() {
					@Override
					public void onResult(ProxyResponse response) {
						// Success status with the proxied response; the header stays null.
						setResult(new Result(Status.RESULT_SUCCESS, response, null));
					}
				}, request);
			}
		});
	}

	@Override
	public final PendingResult<ProxyApi.SpatulaHeaderResult> getSpatulaHeader(GoogleApiClient client) {
		Preconditions.checkNotNull(client);
		return client.enqueue(new ProxyOperation<ProxyApi.SpatulaHeaderResult>(client) {
			@Override
			protected final void call(IAuthService service) throws RemoteException {
				// The header arrives through onStatusMessage on a registered callback rather than
				// as a return value.
				service.registerCallback(new UnsupportedAuthCallbacks() {
					@Override
					public void onStatusMessage(String header) {
						// Success status with the header; the response stays null.
						setResult(new Result(Status.RESULT_SUCCESS, null, header));
					}
				});
			}
		});
	}

	/**
	 * One call on the Auth Proxy service; a failed call ends with a Result that carries only its
	 * status.
	 */
	public abstract static class ProxyOperation<R extends com.google.android.gms.common.api.Result>
			extends BaseImplementation.ApiMethodImpl<R, AuthServiceClient> {

		public ProxyOperation(GoogleApiClient client) {
			// Binding the operation to AuthProxy.api lets the client find the AuthServiceClient to
			// run it on.
			super(AuthProxy.api, client);
		}

		protected abstract void call(IAuthService service) throws RemoteException;

		@Override
		public final void doExecute(AuthServiceClient client) throws RemoteException {
			// The client's service binder is taken as IAuthService here.
			call((IAuthService) client.getService());
		}

		@SuppressWarnings("unchecked")
		@Override
		public final R createFailedResult(Status status) {
			// One Result type implements both result interfaces, so the cast to R holds for either
			// call. A failed call carries null response and header.
			return (R) new Result(status, null, null);
		}
	}

	/** The answer to either call: the proxied response or the header, with its status. */
	public static final class Result implements ProxyApi.ProxyResult, ProxyApi.SpatulaHeaderResult {

		public final Status status;

		public final ProxyResponse response;

		public final String header;

		/**
		 * Depending on the call, either response or header is null.
		 */
		public Result(Status status, ProxyResponse response, String header) {
			this.status = status;
			this.response = response;
			this.header = header;
		}

		@Override
		public final Status getStatus() {
			return status;
		}

		@Override
		public final ProxyResponse getResponse() {
			return response;
		}

		@Override
		public final String getSpatulaHeader() {
			return header;
		}
	}
}
