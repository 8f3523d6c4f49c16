/*
 * Empties the cached API responses; CacheCleaner evicts the whole HTTP cache.
 */
package it.quanolio.shopping.repository

interface ICacheCleaner {
    fun expireRowsAndRewardsCache()
}
