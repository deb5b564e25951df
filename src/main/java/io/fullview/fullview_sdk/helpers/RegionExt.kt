package io.fullview.fullview_sdk.helpers

import io.fullview.fullview_sdk.Region

/**
 * Convert Region into baseUrl
 * @param[path] optional route to attached easily
 * @return [String] baseUrl
 */
internal fun Region.toBaseUrl(path: String? = null): String {
    // path is appended without any separator check, so it should not begin with "/", or the URL
    // gets a double slash.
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
