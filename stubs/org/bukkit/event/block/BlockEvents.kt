// Stand-in for Bukkit's BlockPlaceEvent and BlockBreakEvent.
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player

class BlockPlaceEvent(val block: Block, val player: Player)

class BlockBreakEvent(val block: Block, val player: Player) {
	var isCancelled = false
}
