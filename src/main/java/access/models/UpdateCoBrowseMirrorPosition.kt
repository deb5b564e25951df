/*
 * Carries an optional mirror position as two nullable strings for Jackson.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateCoBrowseMirrorPosition (
    @get:JsonProperty("vertical")
    val vertical: String? = null,

    @get:JsonProperty("horizontal")
    val horizontal: String? = null
) {
    /**
     * Renders as UpdateCoBrowseMirrorPosition(vertical=x, horizontal=y), and a null field prints
     * as the text null.
     */
    override fun toString(): String = buildString {
        append("UpdateCoBrowseMirrorPosition(")
        append("vertical=$vertical, ")
        append("horizontal=$horizontal")
        append(')')
    }
}
