/*
 * A GET contract that maps a URL to a typed, nullable result.
 */
package com.melmetix.mobileData.source.clients.http

interface HttpClient {

    fun <T> get(urlString: String): T?

}
