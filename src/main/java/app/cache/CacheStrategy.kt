/*
 * Three caching choices, with HASH_MAP exposed as the companion's default.
 */
package app.cache

enum class CacheStrategy {
  SPARSE_ARRAY,
  HASH_MAP,
  NO_CACHE;

  companion object {
    val defaultStrategy: CacheStrategy = HASH_MAP
  }
}
