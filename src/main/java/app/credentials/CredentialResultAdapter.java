/*
 * Wraps a CredentialRequestResult so getCredential reads straight from the held result, which may
 * hold no credential.
 */
package app.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Response;

public class CredentialResultAdapter extends Response<CredentialRequestResult>
{
	@Nullable
	public Credential getCredential()
	{
		return getResult().getCredential();
	}
}
