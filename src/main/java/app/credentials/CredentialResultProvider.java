/*
 * A Result that may also carry a Credential, which is null when none is available.
 */
package app.credentials;

import com.google.android.gms.auth.api.credentials.Credential;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;

public interface CredentialResultProvider extends Result
{
	@Nullable
	Credential getCredential();
}
