/*
 * Builds a Cache out of the bindings in a CacheModule. The nested Builder takes the module, and
 * its getCache constructs the component, whose constructor runs initialize. That method turns the
 * module into seven providers through the factory classes, then passes them to CacheFactory. Call
 * order matters: module must be supplied before Builder.getCache, and the provider fields stay
 * null until initialize has run.
 */
package app.di2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dc.ConfigResolver;

import ge.CacheModule;
import ge.ConfigFactory;
import ge.KeyFactory;
import ge.LoaderFactory;
import ge.RemoteConfigFactory;
import ge.SessionFactory;
import ge.StorageFactory;
import ge.TrackerFactory;

import o7.Key;

import qd.Storage;

import te.Loader;

import ce.Cache;
import ce.CacheFactory;

import ee.Tracker;

import pd.Lazy;

import yh.Provider;

/** Dagger implementation of CacheComponent. */
public final class DaggerCacheComponent implements CacheComponent {
  public Provider<ConfigResolver> configProvider;

  public Provider<Lazy<Loader>> loaderProvider;

  public Provider<Storage> storageProvider;

  public Provider<Lazy<Key>> keyProvider;

  public Provider<RemoteConfigManager> remoteConfigProvider;

  public Provider<Tracker> trackerProvider;

  public Provider<SessionManager> sessionProvider;

  public Provider<Cache> cacheProvider;

  public DaggerCacheComponent(CacheModule cacheModuleParam) {

    initialize(cacheModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final CacheModule cacheModuleParam) {
    this.configProvider = ConfigFactory.create(cacheModuleParam);
    this.loaderProvider = LoaderFactory.create(cacheModuleParam);
    this.storageProvider = StorageFactory.create(cacheModuleParam);
    this.keyProvider = KeyFactory.create(cacheModuleParam);
    this.remoteConfigProvider = RemoteConfigFactory.create(cacheModuleParam);
    this.trackerProvider = TrackerFactory.create(cacheModuleParam);
    this.sessionProvider = SessionFactory.create(cacheModuleParam);
    // DoubleCheck memoizes the first Cache it creates, so repeated getCache calls on one component
    // return the same object; the seven input providers are passed unwrapped.
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(configProvider, loaderProvider, storageProvider, keyProvider, remoteConfigProvider, trackerProvider, sessionProvider));
  }

  @Override
  public Cache getCache() {
    // Each call returns the memoized instance held by cacheProvider.
    return cacheProvider.get();
  }

  public static final class Builder {
    public CacheModule cacheModule;

    public Builder() {
    }

    public Builder module(CacheModule module) {
      // A null module is rejected here with a NullPointerException rather than later during
      // wiring.
      this.cacheModule = Preconditions.checkNotNull(module);
      return this;
    }

    public CacheComponent getCache() {
      // Throws IllegalStateException if module was never called; each successful call creates a
      // separate component with its own Cache.
      Preconditions.checkBuilderRequirement(cacheModule, CacheModule.class);
      return new DaggerCacheComponent(cacheModule);
    }
  }
}
