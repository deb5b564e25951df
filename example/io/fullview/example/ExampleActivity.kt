package io.fullview.example

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.fullview.fullview_sdk.Fullview
import io.fullview.fullview_sdk.HostType
import io.fullview.fullview_sdk.Region
import kotlinx.coroutines.launch

/**
 * A host app's part: attach the library, register the customer, print what the library reports,
 * and ask for help when the button is pressed.
 */
class ExampleActivity : FragmentActivity() {
    /**
     * Set in onCreate; reading it before then throws, so ExampleRun clicks it only after setup.
     */
    lateinit var helpButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attached before this activity is created, so the library joins this activity too.
        Fullview.getInstance().attach(application, HostType.NATIVE)
        super.onCreate(savedInstanceState)
        helpButton = Button(this).apply {
            text = "Get help"
            setOnClickListener { Fullview.getInstance().requestCoBrowse() }
        }
        setContentView(helpButton)

        val fullview = Fullview.getInstance()
        // Both collectors run in lifecycleScope and are cancelled when this activity is destroyed.
        lifecycleScope.launch { fullview.sessionState.collect { println("sessionState: $it") } }
        lifecycleScope.launch { fullview.positionInCoBrowseQueue.collect { println("positionInCoBrowseQueue: $it") } }
        // ExampleRun waits up to 10 seconds for the backend to see this customer.
        fullview.register("example-org", "example-user", "example-device", "Example User", "user@example.com", Region.EU1)
    }
}
