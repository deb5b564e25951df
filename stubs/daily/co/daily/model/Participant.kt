// Stand-in for the Daily call client (co.daily), which no registry here serves.
package co.daily.model

import java.util.UUID

data class ParticipantId(val uuid: UUID)

data class ParticipantInfo(val isLocal: Boolean)

/**
 * A media track; width and height are the size of the frames the capturer hands out.
 */
data class MediaStreamTrack(val id: String, val width: Int = 64, val height: Int = 64)

data class MediaInfo(val track: MediaStreamTrack?)

data class ParticipantMedia(val camera: MediaInfo?)

data class Participant(val id: ParticipantId, val info: ParticipantInfo, val media: ParticipantMedia?)

/**
 * `all` holds who joined the call; `local` is this client's participant, joined or not.
 */
data class CallParticipants(val all: Map<ParticipantId, Participant>, val local: Participant)
