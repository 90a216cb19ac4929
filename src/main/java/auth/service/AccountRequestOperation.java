package auth.service;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;
import auth.account.AuthService;

public final class AccountRequestOperation extends com.google.android.gms.common.api.internal.b_2.a_2 {

    public final Account account;

    public AccountRequestOperation(AuthApiImpl apiImpl, Api api, ApiClient client, Account account) {
        super(api, client);
        this.account = account;
    }

    /**
     * Wraps any status without extra data.
     */
    @Override
    public final Result l(Status status) {
        return new StatusOnlyResult(status);
    }

    /**
     * The cast assumes the client is an AuthClientImpl. The result arrives through
     * BooleanCallbackAdapter.
     */
    @Override
    public final void z(Api.AnyClient client) throws RemoteException {
        ((AuthService) ((AuthClientImpl) client).getService())
                .setAccount(new BooleanCallbackAdapter(this), account);
    }
}
