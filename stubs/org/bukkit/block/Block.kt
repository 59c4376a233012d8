// Stand-in for Bukkit's Block and BlockFace.
package org.bukkit.block

import org.bukkit.*

class Block(val world: World, val x: Int, val y: Int, val z: Int) {
	var type = Material.AIR
	fun getLocation() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
	// Adds only the face's y offset, unlike Bukkit.
	fun getRelative(face: BlockFace) = world.getBlockAt(x, y + face.y, z)
}

enum class BlockFace(val y: Int) { DOWN(-1) }
