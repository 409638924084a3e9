// Stand-in for RxHttp's cache mode (m.f.b.b), as the app names it.
package m.f.b;

public enum b {
    /** Network first; the cached answer when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
