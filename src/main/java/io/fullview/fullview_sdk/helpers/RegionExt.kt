package io.fullview.fullview_sdk.helpers

import io.fullview.fullview_sdk.Region

/**
 * Base URL of a stand-in backend (e.g. "http://127.0.0.1:8080/") that replaces the region hosts
 * when set; unset, the region hosts below are used.
 */
private fun backendUrl(): String? = System.getProperty("fullview.backend.url")

/**
 * Convert Region into baseUrl
 * @param[path] optional route to attached easily
 * @return [String] baseUrl
 */
internal fun Region.toBaseUrl(path: String? = null): String {
    // path is appended without any separator check, so it should not begin with "/", or the URL
    // gets a double slash.
    backendUrl()?.let { return it + (path ?: "") }
    return when (this) {
        Region.EU1 -> {
            "https://api.eu1.service.example/" + (path ?: "")
        }

        Region.EU2 -> {
            "https://api.eu2.service.example/" + (path ?: "")
        }

        Region.US1 -> {
            "https://api.us1.service.example/" + (path ?: "")
        }
    }
}

internal fun Region.toHubBaseUrl(): String {
    backendUrl()?.let { return it.replace("http", "ws") }
    return when (this) {
        // EU1 uses the host without a region label, unlike toBaseUrl. The replace turns the
        // "https" prefix into "wss".
        Region.EU1 -> {
            "https://api.service.example/".replace("https", "wss")
        }

        Region.EU2 -> {
            "https://api.eu2.service.example/".replace("https", "wss")
        }

        Region.US1 -> {
            "https://api.us1.service.example/".replace("https", "wss")
        }
    }
}
