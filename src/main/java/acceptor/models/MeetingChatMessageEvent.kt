/*
 * Holds a chat message event as an immutable record that Jackson writes under the same short names
 * as the properties, with four required fields and four nullable ones that default to null.
 * Equality and hash cover all eight fields in declaration order.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingChatMessageEvent (

    @get:JsonProperty("i")
    val i: kotlin.String,

    @get:JsonProperty("t")
    val t: kotlin.Long,

    @get:JsonProperty("n")
    val n: kotlin.String,

    @get:JsonProperty("pt")
    val pt: kotlin.String,

    @get:JsonProperty("m")
    val m: kotlin.String? = null,

    @get:JsonProperty("fi")
    val fi: kotlin.String? = null,

    @get:JsonProperty("fn")
    val fn: kotlin.String? = null,

    @get:JsonProperty("ft")
    val ft: kotlin.String? = null

) {

    override fun toString(): kotlin.String  {
        return "MeetingChatMessageEvent(i=$i, t=$t, n=$n, pt=$pt, m=$m, fi=$fi, fn=$fn, ft=$ft)"
    }

    override fun hashCode(): kotlin.Int {
        var result = i.hashCode()
        // The Long field t is folded to an Int by Long.hashCode before it is mixed in.
        result = result.times(31) + t.hashCode()
        result = result.times(31) + n.hashCode()
        result = result.times(31) + pt.hashCode()
        // Each absent optional field adds 0 after the multiply by 31.
        result = result.times(31) + (m?.hashCode() ?: 0)
        result = result.times(31) + (fi?.hashCode() ?: 0)
        result = result.times(31) + (fn?.hashCode() ?: 0)
        result = result.times(31) + (ft?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(this === other) return true
        if( other !is MeetingChatMessageEvent) return false
        // Fields are checked in declaration order, and the first mismatch returns false.
        if(this.i != other.i) return false
        if(this.t != other.t) return false
        if(this.n != other.n) return false
        if(this.pt != other.pt) return false
        if(this.m != other.m) return false
        if(this.fi != other.fi) return false
        if(this.fn != other.fn) return false
        if(this.ft != other.ft) return false
        return true
    }
}
