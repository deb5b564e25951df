// Stand-in for com.microsoft.signalr:signalr-messagepack (not served here). The connection builder
// replaces it with GsonHubProtocol right after, so it only has to be a HubProtocol; it delegates to one.
package com.microsoft.signalr.messagepack

import com.microsoft.signalr.GsonHubProtocol
import com.microsoft.signalr.HubProtocol

/**
 * Encodes JSON through Gson, not MessagePack binary.
 */
class MessagePackHubProtocol : HubProtocol by GsonHubProtocol()
