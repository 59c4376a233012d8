// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.Player

/**
 * Unlike Bukkit's, this event has no from location and cannot be cancelled.
 */
class PlayerMoveEvent(val player: Player, val to: Location)
