// Stand-in for RxHttp's cache mode (rxhttp.wrapper.cache.CacheMode), as the app names it.
package rxhttp.wrapper.cache;

/**
 * Only one mode here; RxHttp also has ONLY_NETWORK, ONLY_CACHE and others.
 */
public enum CacheMode {
    /** Network first; the cached answer when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
