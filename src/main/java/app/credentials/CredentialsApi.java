package app.credentials;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Interface for storing and retrieving credentials on behalf of the user.
 */

public interface CredentialsApi
{
	/**
	 * Request codes for each operation's activity result. Keep all four distinct so a returned
	 * result maps to exactly one operation. READ sits apart from the 1000–1002 group, so new codes
	 * must not collide with either.
	 */
	int HINT_REQUEST_CODE = 1002;

	int SAVE_REQUEST_CODE = 1000;

	int DISABLE_REQUEST_CODE = 1001;

	int READ_REQUEST_CODE = 2000;

	/**
	 * Saves a credential.
	 *
	 * @param apiClient Client on which the API call is being invoked
	 * @param credential The credential to be saved.
	 * @return A {@link PendingResult} containing the resulting {@link Status}.
	 */

	PendingResult<Status> save(GoogleApiClient apiClient, Credential credential);

	/**
	 * Deletes a credential.
	 *
	 * @param apiClient Client on which the API call is being invoked
	 * @param credential the credential to delete.
	 * @return A {@link PendingResult} containing the resulting {@link Status}.
	 */

	PendingResult<Status> delete(GoogleApiClient apiClient, Credential credential);

	/**
	 * Disables automatic sign-in.
	 *
	 * @param apiClient Client on which the API call is being invoked
	 * @return A {@link PendingResult} containing the resulting {@link Status}.
	 */

	PendingResult<Status> disableAutoSignIn(GoogleApiClient apiClient);

	/**
	 * Gets a pending intent that brings up a hint picker.
	 *
	 * @param apiClient Client on which the API call is being invoked
	 * @param hintRequest contains the options for the hint picker UI.
	 * @return A pending intent for the hint picker.
	 */

	PendingIntent getHintPickerIntent(GoogleApiClient apiClient, HintRequest hintRequest);

	/**
	 * Requests a credential.
	 *
	 * @param apiClient Client on which the API call is being invoked
	 * @param options the credential request
	 * @return A {@link PendingResult} containing the result of the request.
	 */

	PendingResult<CredentialResultProvider> request(GoogleApiClient apiClient,
		CredentialRequest options);
}
