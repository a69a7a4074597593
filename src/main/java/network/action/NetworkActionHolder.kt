/*
 * Wraps one NetworkAction in an immutable holder.
 */
package network.action

import com.zentalia.ixbenix.common.utils.broadcast.NetworkAction

class NetworkActionHolder(val action: NetworkAction)
