/*
 * Reads the agent name, co-browse id, WebRTC config and host type from its arguments, and wires
 * the camera, screen share and hang-up buttons to the FullviewFragment in stateListener. As a
 * StateListener it turns each CallInfo into a status label. Every update is stored in
 * OngoingViewModel together with its time, and only then is the label posted to the main thread.
 * statusView lives only as long as the view, so an update that arrives after the view is gone
 * changes nothing on screen.
 */
package io.fullview.fullview_sdk.ongoing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.fullview.fullview_sdk.CallInfo
import io.fullview.fullview_sdk.FullviewFragment
import io.fullview.fullview_sdk.HostType
import io.fullview.fullview_sdk.R
import io.fullview.fullview_sdk.StateListener
import io.fullview.fullview_sdk.data.WebRTCConfig

/**
 * Shows the active co-browse: the agent, the call status and the camera, screen share and hang-up buttons.
 */
class OngoingCallFragment : Fragment(), StateListener {
    /**
     * Set from outside; while it is null, the buttons do nothing.
     */
    var stateListener: FullviewFragment? = null

    /**
     * Scoped to this fragment, so the stored state and update time survive the view being
     * recreated.
     */
    private val viewModel: OngoingViewModel by viewModels()

    private var agentName: String? = null
    private var coBrowseId: String? = null
    private var webRTCConfig: WebRTCConfig? = null
    private var hostType: HostType? = null

    /**
     * Held only between onCreateView and onDestroyView; onStateChanged reaches it only through a
     * post to the main thread.
     */
    private var statusView: TextView? = null

    /**
     * getParcelable(String) is deprecated on newer API levels; the suppression covers the two
     * reads below.
     */
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_ongoing_call, container, false)
        // Created here on the main thread; state updates may come from other threads.
        viewModel.setLastUpdateTime(System.currentTimeMillis())

        agentName = arguments?.getString("fullview_agent_name")
        coBrowseId = arguments?.getString("fullview_cobrowse_id")
        webRTCConfig = arguments?.getParcelable("fullview_webRTC_config")
        hostType = arguments?.getParcelable("fullview_host")

        root.findViewById<TextView>(R.id.ongoing_agent_name).text = agentName.orEmpty()
        statusView = root.findViewById(R.id.ongoing_status)

        root.findViewById<Button>(R.id.ongoing_camera).setOnClickListener {
            stateListener?.showCameraFragment()
        }
        root.findViewById<Button>(R.id.ongoing_screen_share).setOnClickListener {
            stateListener?.requestScreenShare()
        }
        root.findViewById<Button>(R.id.ongoing_hang_up).setOnClickListener {
            stateListener?.hangUp()
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // Reports this fixed name every time the fragment resumes, not only the first time it is
        // shown.
        stateListener?.onChildFragmentShown("OngoingCallFragment")
    }

    override fun onDestroyView() {
        // Cleared so that a status posted after the view is gone finds nothing to set.
        statusView = null
        super.onDestroyView()
    }

    override fun onError(errorMessage: String) {

    }

    // May be called off the main thread by the call service
    override fun onStateChanged(newState: CallInfo) {
        viewModel.mutableState.value = newState
        viewModel.setLastUpdateTime(System.currentTimeMillis())

        // The state's ordinal is looked up in OngoingCallStateMapping, and the resulting case
        // number picks the label. Example: a state mapped to 3 shows the joined text, while any
        // value outside 1 to 5 shows the unknown text.
        val status = when (OngoingCallStateMapping.CASE_BY_ORDINAL[newState.state.ordinal]) {
            1 -> R.string.call_state_initialized
            2 -> R.string.call_state_joining
            3 -> R.string.call_state_joined
            4 -> R.string.call_state_leaving
            5 -> R.string.call_state_left
            else -> R.string.call_state_unknown
        }
        // Posting through the view moves the text change onto the main thread; if the view is
        // already gone, view is null and nothing is posted.
        view?.post { statusView?.setText(status) }
    }
}
