/*
 * Converts OffsetDateTime to and from JSON strings in the ISO offset format that
 * OffsetDateTime.parse reads and toString writes. Any element that is not such a string fails with
 * a JsonParseException that quotes the raw element.
 */
package network.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime

object OffsetDateTimeAdapter : JsonDeserializer<OffsetDateTime>, JsonSerializer<OffsetDateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OffsetDateTime {
        var str: String? = null

        try {
            // asString throws for arrays, objects and JSON null, and that is rewrapped. A null
            // json leaves str null, and parse(null) then throws too, so that case also reaches the
            // final exception.
            str = json?.asString
        } catch (e: Exception) {
            throw JsonParseException("DateParseException: $json")
        }

        try {
            return OffsetDateTime.parse(str)
        } catch (e: Exception) {
            // fall through to the parse exception below
        }

        throw JsonParseException("DateParseException: $json")
    }

    /**
     * toString emits the same ISO offset form that deserialize parses, so values round-trip.
     */
    override fun serialize(
        src: OffsetDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.toString())
}
