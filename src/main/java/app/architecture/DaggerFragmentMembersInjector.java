/*
 * Member injector for DaggerFragment. It keeps a provider of the dispatching injector, and each
 * injectMembers call takes one value from it and assigns it to the fragment's fragmentInjector
 * field. The static injectFragmentInjector performs the same assignment when the caller already
 * holds the value.
 */
package app.architecture;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DaggerFragmentMembersInjector implements MembersInjector<DaggerFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public DaggerFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<DaggerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new DaggerFragmentMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(DaggerFragment instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.zendelio.module.architecture.CcDaggerFragment.fragmentInjector")
  public static void injectFragmentInjector(
      DaggerFragment instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
