/*
 * Wraps one required co-browse identifier as a value object that Jackson writes under coBrowseId;
 * its equality and hash depend on that field alone.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class JoinCoBrowse (

    @get:JsonProperty("coBrowseId")
    val coBrowseId: kotlin.String

) {

    override fun toString(): kotlin.String  {
        return "JoinCoBrowse(coBrowseId=$coBrowseId)"
    }

    override fun hashCode(): kotlin.Int {
        return coBrowseId.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(this === other) return true
        if( other !is JoinCoBrowse) return false
        if(this.coBrowseId != other.coBrowseId) return false
        return true
    }
}
