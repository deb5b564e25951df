/*
 * Pairs a required co-browse id with a required external id as a Jackson-written value object
 * whose equality and hash depend on both fields.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class JoinCoBrowseAsVisitor (

    @get:JsonProperty("coBrowseId")
    val coBrowseId: kotlin.String,

    @get:JsonProperty("externalId")
    val externalId: kotlin.String

) {

    override fun toString(): kotlin.String  {
        return "JoinCoBrowseAsVisitor(coBrowseId=$coBrowseId, externalId=$externalId)"
    }

    override fun hashCode(): kotlin.Int {
        // Only the first hash is multiplied by 31, so swapping the two strings between the fields
        // usually changes the result.
        return (coBrowseId.hashCode()).times(31) +
                externalId.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(this === other) return true
        if( other !is JoinCoBrowseAsVisitor) return false
        if(this.coBrowseId != other.coBrowseId) return false
        if(this.externalId != other.externalId) return false
        return true
    }
}
