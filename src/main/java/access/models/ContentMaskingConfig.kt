package access.models

/**
 * Content masking settings: the same fields as the wire model [RawContentMaskingConfig].
 */
typealias ContentMaskingConfig = RawContentMaskingConfig
