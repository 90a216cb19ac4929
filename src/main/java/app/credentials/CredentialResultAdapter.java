package app.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import androidx.annotation.Nullable;

import api.ResultHolder;

/**
 * Exposes the credential from the wrapped request result, which may be null.
 */
public class CredentialResultAdapter extends ResultHolder<CredentialResultProvider>
{
	@Nullable
	public Credential getCredential()
	{
		return getResult().getCredential();
	}
}
