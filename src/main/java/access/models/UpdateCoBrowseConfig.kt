package access.models

/**
 * All fields default to null, so an update may carry only the co-browse settings it changes; the
 * same fields as [OrganisationCoBrowseConfig].
 */
typealias UpdateCoBrowseConfig = OrganisationCoBrowseConfig
