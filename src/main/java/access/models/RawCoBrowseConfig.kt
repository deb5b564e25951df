package access.models

/**
 * Wire model for co-browse settings: the same fields as [OrganisationCoBrowseConfig].
 */
typealias RawCoBrowseConfig = OrganisationCoBrowseConfig
