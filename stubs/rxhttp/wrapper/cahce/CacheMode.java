// Stand-in for RxHttp (rxhttp.wrapper.cahce, spelled as in the library): when the response cache
// is used.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only; nothing is cached. */
    ONLY_NETWORK,
    /** Network first; a successful body is cached and read back when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
