package app.credentials;

import androidx.annotation.NonNull;

import auth.api.Auth;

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

		@Override
		public final CredentialsOptionsBuilder enableAutoSignIn()
		{
			autoSignIn = true;
			return this;
		}

		/**
		 * Returns the base builder type, so chain subtype-only calls such as enableAutoSignIn
		 * before this one.
		 */
		@Override
		@NonNull
		public final Auth.AuthCredentialsOptions.Builder setAccountName(String accountName)
		{
			this.accountName = accountName;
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
		@Override
		public final Auth.AuthCredentialsOptions build()
		{
			return createOptions();
		}
	}

	//endregion
}
