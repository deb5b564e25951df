package io.fullview.fullview_sdk.data

import access.models.RegisterCustomerResponse
import android.os.Parcelable
import androidx.annotation.Keep
import io.fullview.fullview_sdk.Region
import kotlinx.parcelize.Parcelize

/**
 * Identity and access data of a registered user.
 */
@Keep
@Parcelize
public data class User(
        val id: String,
        val accessToken: String,
        val siloId: String,
        val region: Region,
) : Parcelable

/**
 * Builds a [User] from this registration response for the given [region].
 */
@Keep
public fun RegisterCustomerResponse.toUser(region: Region): User = User(
    id = id,
    accessToken = accessToken,
    siloId = siloId,
    region = region
)
