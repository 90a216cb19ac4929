/*
 * Holds static descriptors for sign-in, where each Api pairs a name, a client builder and a client
 * key. API builds a SignInClientImpl from SignInOptions through SignInClientBuilder. INTERNAL_API
 * takes no options and uses InternalSignInClientBuilder, which throws when asked to build.
 */
package app.signin;

import com.google.android.gms.common.internal.ShowFirstParty;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignIn {
    public static final Api.ClientKey<SignInClientImpl> CLIENT = new Api.ClientKey<>();

    @ShowFirstParty
    public static final Api.ClientKey<SignInClientImpl> CLIENT_INTERNAL = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();

    public static final Api.AbstractClientBuilder<SignInClientImpl, Api.ApiOptions.NoOptions> INTERNAL_CLIENT_BUILDER = new InternalSignInClientBuilder();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Static fields initialize in textual order, so the builders and keys above must stay declared
     * before these Api constructors read them.
     */
    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT);

    public static final Api<Api.ApiOptions.NoOptions> INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, CLIENT_INTERNAL);
}
