/*
 * Removes an account through the auth service as a queued API call. AuthApiImpl.removeWorkAccount
 * enqueues it, doExecute sends the account through the service's setAccount call, and a
 * BooleanCallbackAdapter turns the service's boolean reply into a StatusOnlyResult passed to
 * setResult.
 */
package auth.service;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

public final class AccountRequestOperation extends BaseImplementation.ApiMethodImpl {

    public final Account account;

    public AccountRequestOperation(AuthApiImpl apiImpl, Api api, GoogleApiClient client, Account account) {
        super(api, client);
        this.account = account;
    }

    /**
     * Used when the call fails before any reply arrives; the result carries only the given status.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new StatusOnlyResult(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((AuthClientImpl) client).getService()
                .setAccount(new BooleanCallbackAdapter(this), account);
    }
}
