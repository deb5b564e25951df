/*
 * Builds the invitation screen from the fragment's arguments and passes the customer's answer,
 * with the co-browse id, to the FullviewFragment in stateListener. The privacy line is filled from
 * the configured text or URL, or hidden when neither is given.
 */
package io.fullview.fullview_sdk.incoming

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.fullview.fullview_sdk.CallInfo
import io.fullview.fullview_sdk.FullviewFragment
import io.fullview.fullview_sdk.R

/**
 * Shows an agent's co-browse invitation with the privacy policy; the customer accepts or declines.
 */
class IncomingCallFragment : Fragment() {
    /**
     * Set by whoever shows this fragment; while it is null, the accept and decline buttons do
     * nothing.
     */
    var stateListener: FullviewFragment? = null
    var callInfo: CallInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_incoming_call, container, false)

        // A missing agent name or co-browse id becomes an empty string, so the listener always
        // receives a non-null id.
        val agentName = arguments?.getString("fullview_agent_name").orEmpty()
        val coBrowseId = arguments?.getString("fullview_cobrowse_id").orEmpty()
        // Both privacy values stay nullable here; below, a blank value counts the same as a
        // missing one.
        val privacyUrl = arguments?.getString("fullview_cobrowse_config_privacy_url")
        val privacyText = arguments?.getString("fullview_cobrowse_config_privacy_text")

        root.findViewById<TextView>(R.id.incoming_agent_name).text =
            getString(R.string.incoming_agent_name, agentName)

        // The custom text is shown when there is one, else the URL; the URL, if any, opens on click.
        val privacy = root.findViewById<TextView>(R.id.incoming_privacy)
        // Example: a blank text and a set URL shows the URL and makes it clickable; a set text and
        // a null URL shows the text with no click action.
        val shownText = if (!privacyText.isNullOrBlank()) privacyText else privacyUrl
        // With neither value non-blank, the whole privacy line is removed from the layout rather
        // than left empty.
        if (shownText.isNullOrBlank()) {
            privacy.visibility = View.GONE
        } else {
            privacy.text = shownText
            if (!privacyUrl.isNullOrBlank()) {
                privacy.setOnClickListener {
                    // Opens the URL in whichever app handles a view intent for it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
                }
            }
        }

        // Accept and decline both pass the same coBrowseId read from the arguments.
        root.findViewById<Button>(R.id.incoming_accept).setOnClickListener {
            stateListener?.acceptCoBrowse(coBrowseId)
        }
        root.findViewById<Button>(R.id.incoming_decline).setOnClickListener {
            stateListener?.declineCoBrowse(coBrowseId)
        }

        return root
    }
}
