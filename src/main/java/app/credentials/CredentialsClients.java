package app.credentials;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Creates {@link CredentialsClient} instances.
 */

public class CredentialsClients
{
	/**
	 * Gets a {@link CredentialsClient} with the default options.
	 *
	 * @param activity the activity associated with the client
	 * @return a new {@link CredentialsClient}
	 */

	public static CredentialsClient getClient(@NonNull Activity activity)
	{
		// An Activity argument binds to this overload rather than the Context one, so the client
		// keeps the activity.
		return getClient(activity, CredentialsOptions.DEFAULT);
	}

	/**
	 * Gets a {@link CredentialsClient} with the given options.
	 *
	 * @param activity the activity associated with the client
	 * @param options the options for the client
	 * @return a new {@link CredentialsClient}
	 */

	public static CredentialsClient getClient(@NonNull Activity activity, @NonNull CredentialsOptions options)
	{
		return new CredentialsClient(activity, options);
	}

	/**
	 * Gets a {@link CredentialsClient} with the default options.
	 *
	 * @param context the context associated with the client
	 * @return a new {@link CredentialsClient}
	 */

	public static CredentialsClient getClient(@NonNull Context context)
	{
		return getClient(context, CredentialsOptions.DEFAULT);
	}

	/**
	 * Gets a {@link CredentialsClient} with the given options.
	 *
	 * @param context the context associated with the client
	 * @param options the options for the client
	 * @return a new {@link CredentialsClient}
	 */

	public static CredentialsClient getClient(@NonNull Context context, @NonNull CredentialsOptions options)
	{
		// Every call builds a fresh client. Nothing is cached or shared between callers.
		return new CredentialsClient(context, options);
	}
}
