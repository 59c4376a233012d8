// Stand-in for the ParticleAPI plugin: it prints what it would show.
package me.joseph.particle.api

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.format

class ParticleAPI : JavaPlugin() {
	fun playEffect(player: Player, effect: String, location: Location, x: Float, y: Float, z: Float, speed: Float, amount: Int) =
		println("${player.name} sees $amount $effect at ${location.world?.name} ${format(location.x, location.y, location.z)} spread ${format(x, y, z)} speed ${format(speed)}")
}
