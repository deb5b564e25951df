/*
 * Base for services that show a call notification while bound to BackgroundCallService. onCreate
 * creates a low-importance channel, builds a notification whose tap opens the host app's launch
 * activity and whose action sends "action_leave" to BackgroundCallService, then binds to that
 * service with auto-create. onStartCommand promotes the service to foreground, choosing the
 * service type by the concrete class name. onDestroy removes this service from the bound service's
 * listeners and unbinds. Subclasses react through onStateChanged; errors are ignored.
 */
package io.fullview.fullview_sdk.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import io.fullview.fullview_sdk.R
import io.fullview.fullview_sdk.StateListener

internal abstract class ForegroundService(
    private val notificationChannelId: String,
    private val notificationChannelName: String,
) : Service(), StateListener {

    /**
     * The same instance is needed for bindService and unbindService.
     */
    private val connection = ForegroundServiceConnection(this)
    private lateinit var notification: Notification
    /**
     * Read in onDestroy to reach the bound service's listener list.
     */
    var binder: CallServiceBinder? = null

    /**
     * Final and null, so subclasses can be started but not bound.
     */
    final override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // Create notification channel
        val notificationChannel = NotificationChannel(
            /* id = */ notificationChannelId,
            /* name = */ notificationChannelName,
            /* importance =*/ NotificationManager.IMPORTANCE_LOW
        )
        val notificationManager = getSystemService(NotificationManager::class.java) as NotificationManager
        // Creating a channel whose id already exists does not duplicate it.
        notificationManager.createNotificationChannel(notificationChannel)

        // Get launch intent
        val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        // Immutable pending intents are required from Android 12 on.
        val launchPendingIntent: PendingIntent = PendingIntent.getActivity(
            /* context = */ this,
            /* requestCode = */ 0,
            /* intent = */ launchIntent,
            /* flags = */ PendingIntent.FLAG_IMMUTABLE
        )
        val leavePendingIntent = PendingIntent.getService(
            /* context = */ this,
            /* requestCode = */ 0,
            /* intent = */ Intent(this, BackgroundCallService::class.java).also {
                it.action = "action_leave"
            },
            /* flags = */ PendingIntent.FLAG_IMMUTABLE
        )

        // Create the notification
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(R.drawable.logo_white)
                .setContentTitle(resources.getString(R.string.service_notification_title))
                .setContentText(resources.getString(R.string.service_notification_message))
                .setShowWhen(true)
                .setContentIntent(launchPendingIntent)
                .addAction(
                    NotificationCompat.Action(
                        0,
                        resources.getString(R.string.hangup_button),
                        leavePendingIntent
                    )
                )
        // Built here because onStartCommand needs it; lateinit would throw if it were used before
        // this.
        notification = builder.build()

        // Bind to the call service
        val success = bindService(
            Intent(this, BackgroundCallService::class.java),
            connection,
            Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
        )
        if (!success) {
            // Without the binding the service cannot follow call state, so creation fails loudly.
            throw RuntimeException("Failed to bind to call service")
        }
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Mark service as foreground
        if (intent?.component?.className?.contains("ActiveCallService") == true) {
            ServiceCompat.startForeground(
                this,
                4711,
                notification,
                when {
                    // The microphone type exists from API 30; lower levels pass 0.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                    else -> 0
                }
            )
        } else if (intent?.component?.className?.contains("ScreenShareService") == true) {
            when {
                // The media projection type exists from API 29; lower levels pass 0.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ServiceCompat.startForeground(
                    this,
                    4711,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                )

                else -> ServiceCompat.startForeground(this, 4711, notification, 0)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deregisters before unbinding so no state update reaches this destroyed service.
        binder?.service?.listeners?.remove(this)
        unbindService(connection)
    }

    final override fun onError(msg: String) {}
}
