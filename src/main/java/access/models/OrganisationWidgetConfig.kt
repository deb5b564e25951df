package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The hand-written toString lists exactly the two fields, in declaration order, as data classes
 * do.
 */
data class OrganisationWidgetConfig(
    /** The flag stating enabling the widget. */
    @get:JsonProperty("isEnabled")
    val isEnabled: Boolean? = null,

    /** The support address for the widget. */
    @get:JsonProperty("supportAddress")
    val supportAddress: String? = null
) {
    override fun toString() = buildString {
        append("OrganisationWidgetConfig(isEnabled=")
        append(isEnabled)
        append(", supportAddress=")
        append(supportAddress)
        append(')')
    }
}
