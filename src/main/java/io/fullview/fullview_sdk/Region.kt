package io.fullview.fullview_sdk

/**
 * Data Region.
 * @property value Readable string of Enum item
 */
enum class Region(val value: String) {
    /**
     * Each value matches its item's name, so value and name are interchangeable.
     */
    EU1("EU1"),
    EU2("EU2"),
    US1("US1")
}
