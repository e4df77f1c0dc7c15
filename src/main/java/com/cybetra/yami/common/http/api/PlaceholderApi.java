/*
 * Declares an empty interface beside the endpoint interfaces that defines no requests.
 */
package com.cybetra.yami.common.http.api;

public interface PlaceholderApi {
}
