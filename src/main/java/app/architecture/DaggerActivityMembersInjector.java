/*
 * Member injector for DaggerActivity. It holds a provider of the dispatching injector, and each
 * injectMembers call fetches one value from it and stores it in the activity's fragmentInjector
 * field. The static injectFragmentInjector makes the same assignment for callers that already hold
 * a value.
 */
package app.architecture;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DaggerActivityMembersInjector implements MembersInjector<DaggerActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public DaggerActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<DaggerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new DaggerActivityMembersInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(DaggerActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.zendelio.module.architecture.CcDaggerActivity.fragmentInjector")
  public static void injectFragmentInjector(
      DaggerActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
