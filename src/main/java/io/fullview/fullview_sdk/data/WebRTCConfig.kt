package io.fullview.fullview_sdk.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration settings for the WebRTC connection.
 *
 * @param enableVideo Enable or disable video stream.
 * @param enableAudio Enable or disable audio stream.
 * @param startWithCameraOff Start with the camera off.
 * @param startWithMicrophoneOff Start with the microphone off.
 */
@Parcelize
public data class WebRTCConfig(
        val enableVideo: Boolean = false,
        val enableAudio: Boolean = false,
        val startWithCameraOff: Boolean = true,
        val startWithMicrophoneOff: Boolean = true,
) : Parcelable
