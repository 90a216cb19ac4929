/*
 * Declares the injection component that exposes one Cache built from CacheModule.
 */
package app.di2;

import ce.Cache;

import f.NonNull;

import ge.CacheModule;

import og.Component;

import yh.Singleton;

@Singleton
@Component(modules = { CacheModule.class })
public interface CacheComponent {
  @NonNull
  Cache getCache();
}
