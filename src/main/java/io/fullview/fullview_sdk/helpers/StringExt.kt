package io.fullview.fullview_sdk.helpers

/**
 * Add Bearer prefix to the current string value
 * @return [String]
 */
internal fun String.toBearer() = "Bearer $this"
