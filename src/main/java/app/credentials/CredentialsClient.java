package app.credentials;

import com.google.android.gms.common.internal.PendingResultUtil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;

import androidx.annotation.NonNull;

import hints.HintPickerIntents;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

import com.google.android.gms.tasks.Task;

/**
 * Client for storing and retrieving credentials on behalf of the user.
 * To get an instance, use the {@link CredentialsClients} class.
 */

public class CredentialsClient extends GoogleApi<Auth.AuthCredentialsOptions>
{
	/**
	 * Both constructors pass a new ApiExceptionMapper, so no settings object is shared between clients.
	 */
	public CredentialsClient(@NonNull Context context, @NonNull Auth.AuthCredentialsOptions options)
	{
		super(context, Auth.CREDENTIALS_API, options, new ApiExceptionMapper());
	}

	public CredentialsClient(@NonNull Activity activity, @NonNull Auth.AuthCredentialsOptions options)
	{
		super(activity, Auth.CREDENTIALS_API, options, new ApiExceptionMapper());
	}

	/**
	 * Saves the credential.
	 *
	 * @param credential the credential to save.
	 * @return a {@link Task} representing the save request.
	 */

	public Task<Void> save(@NonNull Credential credential)
	{
		// The returned Status is reduced to a Void task, so callers see only success or failure.
		return PendingResultUtil.toVoidTask(Auth.CredentialsApi.save(asGoogleApiClient(), credential));
	}

	/**
	 * Deletes the credential.
	 *
	 * @param credential the credential to delete.
	 * @return a {@link Task} representing the delete request.
	 */

	public Task<Void> delete(@NonNull Credential credential)
	{
		return PendingResultUtil.toVoidTask(Auth.CredentialsApi.delete(asGoogleApiClient(), credential));
	}

	/**
	 * Disables automatic sign-in.
	 *
	 * @return a {@link Task} representing the disable request.
	 */

	public Task<Void> disableAutoSignIn()
	{
		return PendingResultUtil.toVoidTask(Auth.CredentialsApi.disableAutoSignIn(asGoogleApiClient()));
	}

	/**
	 * Requests a credential.
	 *
	 * @param request the credential request.
	 * @return a {@link Task} representing the credential request.
	 */

	public Task<CredentialResultAdapter> request(@NonNull CredentialRequest request)
	{
		// Each call gets a fresh adapter for the request result, so concurrent requests never
		// share one.
		return PendingResultUtil.toResponseTask(Auth.CredentialsApi.request(asGoogleApiClient(), request),
			new CredentialResultAdapter());
	}

	/**
	 * Gets a pending intent that brings up a hint picker.
	 *
	 * @param request contains the options for the hint picker UI.
	 * @return a pending intent for the hint picker.
	 */

	public PendingIntent getHintPickerIntent(@NonNull HintRequest request)
	{
		// The account name comes from the options given at construction, not from the hint
		// request.
		return HintPickerIntents.create(getApplicationContext(), getApiOptions(), request, getApiOptions().zbd());
	}
}
