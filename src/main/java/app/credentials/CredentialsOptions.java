package app.credentials;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;

/**
 * Specifies options that can be used to control the behavior of {@link CredentialsClient} requests.
 */

public final class CredentialsOptions extends Auth.AuthCredentialsOptions
{
	//region Fields

	public static final CredentialsOptions DEFAULT = (CredentialsOptions)new CredentialsOptionsBuilder().build();

	//endregion

	//region Constructors

	public CredentialsOptions(CredentialsOptionsBuilder builder)
	{
		super(builder);
	}

	//endregion

	//region Builder

	/**
	 * Builder for getting instances of {@link CredentialsOptions}s.
	 */

	public static final class CredentialsOptionsBuilder extends Auth.AuthCredentialsOptions.Builder
	{
		/**
		 * Enables automatic sign-in.
		 */

		public final CredentialsOptionsBuilder enableAutoSignIn()
		{
			zba = true;
			return this;
		}

		/**
		 * Returns the base builder type, so chain subtype-only calls such as enableAutoSignIn
		 * before this one.
		 */
		@NonNull
		public final Auth.AuthCredentialsOptions.Builder setAccountName(String accountName)
		{
			this.zbb = accountName;
			return this;
		}

		public final CredentialsOptions createOptions()
		{
			return new CredentialsOptions(this);
		}

		/**
		 * DEFAULT casts this result to CredentialsOptions. Returning any other subtype throws
		 * ClassCastException during class initialization.
		 */
		public final Auth.AuthCredentialsOptions build()
		{
			return createOptions();
		}
	}

	//endregion
}
