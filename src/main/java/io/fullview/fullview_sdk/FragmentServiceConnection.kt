/*
 * Connects a FullviewFragment to a bound service. It only reacts when the component's short class
 * name contains BackgroundCallService's simple name, case-sensitively. On connect, it stores the
 * binder on the fragment and attaches the fragment to it. On disconnect, it clears that reference.
 */
package io.fullview.fullview_sdk

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import io.fullview.fullview_sdk.services.BackgroundCallService
import io.fullview.fullview_sdk.services.CallServiceBinder

class FragmentServiceConnection(private val fragment: FullviewFragment) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (name?.shortClassName?.contains(
                BackgroundCallService::class.simpleName.toString(),
                false
            ) == true
        ) {
            // A null binder or a binder of another type throws here.
            fragment.callService = service!! as CallServiceBinder
            fragment.callService?.attach(fragment)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (name?.shortClassName?.contains(
                BackgroundCallService::class.simpleName.toString(),
                false
            ) == true
        ) {
            fragment.callService = null
        }
    }
}
