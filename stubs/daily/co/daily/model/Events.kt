// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.model

/**
 * Device ids by kind.
 */
data class AvailableDevices(
    val camera: List<String>,
    val microphone: List<String>,
    val speaker: List<String>,
    val audio: List<String>,
)

data class ParticipantCounts(val present: Int, val hidden: Int)

class NetworkStats

enum class ParticipantLeftReason { leftCall, hidden }

/**
 * Answer to a join or leave; `error` is null on success.
 */
data class RequestResult(val error: String? = null) {
    val isError: Boolean get() = error != null
}
