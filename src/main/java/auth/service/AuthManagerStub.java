/*
 * Resolves a binder to an IAuthManagerService. Null stays null, an in-process object registered
 * under the descriptor is returned directly, and any other binder is wrapped in an
 * AuthManagerProxy.
 */
package auth.service;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AuthManagerStub
		extends RemoteStub implements IAuthManagerService {

	protected AuthManagerStub() {
		super("com.google.android.auth.IAuthManagerService");
	}

	public static IAuthManagerService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface desc =
				binder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
		if (desc instanceof IAuthManagerService) {
			return (IAuthManagerService) desc;
		}
		return new AuthManagerProxy(binder);
	}
}
