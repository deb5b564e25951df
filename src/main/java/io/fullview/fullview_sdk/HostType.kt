/*
 * Names the host platform, Parcelable so Fullview can put it into a fragment's Bundle.
 */
package io.fullview.fullview_sdk

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class HostType : Parcelable {
	NATIVE, REACT_NATIVE, FLUTTER, IONIC, OTHER
}
