/*
 * Holds three optional identifiers for a co-browse integration as an immutable value that Jackson
 * writes under the same property names. The hand-written toString, hashCode and equals replace the
 * ones Kotlin would generate for a data class and cover every field.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class IntercomCoBrowseIntegration (

    @get:JsonProperty("conversationId")
    val conversationId: kotlin.String? = null,

    @get:JsonProperty("adminId")
    val adminId: kotlin.String? = null,

    @get:JsonProperty("workspaceId")
    val workspaceId: kotlin.String? = null

) {

    override fun toString(): kotlin.String  {
        return "IntercomCoBrowseIntegration(conversationId=$conversationId, adminId=$adminId, workspaceId=$workspaceId)"
    }

    override fun hashCode(): kotlin.Int {
        // A null field contributes 0, so an instance whose three fields are all null hashes to 0.
        var result = (conversationId?.hashCode() ?: 0)
        result = result.times(31) + (adminId?.hashCode() ?: 0)
        result = result.times(31) + (workspaceId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(this === other) return true
        if( other !is IntercomCoBrowseIntegration) return false
        if(this.conversationId != other.conversationId) return false
        if(this.adminId != other.adminId) return false
        if(this.workspaceId != other.workspaceId) return false
        return true
    }
}
