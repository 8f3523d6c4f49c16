package it.quanolio.shopping.repository

import okhttp3.Cache

/**
 * The API client's HTTP cache holds the rows and rewards responses, so dropping them empties it.
 */
class CacheCleaner(private val cache: Cache) : ICacheCleaner {
    override fun expireRowsAndRewardsCache() = cache.evictAll()
}
