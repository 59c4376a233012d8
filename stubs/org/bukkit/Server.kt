// Stand-in for the Minecraft server and Bukkit's org.bukkit classes. Its console reads standard input: join NAME [op],
// type NAME /LABEL [ARGS], place NAME X Y Z MATERIAL, break NAME X Y Z, move NAME X Y Z [YAW], fall NAME DAMAGE, wait TICKS.
package org.bukkit

import kotlin.math.*
import me.joseph.jump.Main
import me.joseph.particle.api.ParticleAPI
import org.bukkit.block.Block
import org.bukkit.command.Command
import org.bukkit.entity.Player
import org.bukkit.event.block.*
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.plugin.PluginManager
import org.bukkit.util.*

object Bukkit {
	lateinit var server: Server
	@JvmStatic fun getPluginManager() = server.pluginManager
	@JvmStatic fun getOnlinePlayers() = server.players.values
}

class Server {
	val world = World("world")
	val players = LinkedHashMap<String, Player>()
	val pluginManager = PluginManager()
	val timers = ArrayList<(Long) -> Unit>()
	var tick = 0L
	fun getWorld(name: String) = world.takeIf { name == it.name }
}

class World(val name: String) {
	private val blocks = HashMap<List<Int>, Block>()
	fun getBlockAt(x: Int, y: Int, z: Int) = blocks.getOrPut(listOf(x, y, z)) { Block(this, x, y, z) }
}

class Location(val world: World?, var x: Double, var y: Double, var z: Double) {
	var yaw = 0f
	fun add(x: Double, y: Double, z: Double) = apply { this.x += x; this.y += y; this.z += z }
	fun getBlockX() = floor(x).toInt()
	fun getBlockY() = floor(y).toInt()
	fun getBlockZ() = floor(z).toInt()
	fun getBlock() = world!!.getBlockAt(getBlockX(), getBlockY(), getBlockZ())
	/**
	 * The vector comes from yaw alone, with y fixed at 0. Bukkit's Location also has a pitch that
	 * tilts the vector and scales x and z.
	 */
	fun getDirection() = Math.toRadians(yaw.toDouble()).let { Vector(-sin(it), 0.0, cos(it)) }
}

enum class Material { AIR, SLIME_BLOCK, STONE }

/**
 * These constants print their names, so messages read YELLOW or GREEN. Bukkit's ChatColor prints a
 * colour code instead.
 */
enum class ChatColor { GREEN, RED, YELLOW }

fun main() = with(Server()) {
	Bukkit.server = this
	val jumpPads = Main()
	for ((name, plugin) in listOf("ParticleAPI" to ParticleAPI(), "JumpPads" to jumpPads)) {
		plugin.name = name
		pluginManager.plugins[name] = plugin
		plugin.onEnable()
	}
	for (line in generateSequence(::readLine)) {
		val word = line.split(" ")
		val n = word.drop(2).mapNotNull { it.toDoubleOrNull() }
		val player by lazy { players.getValue(word[1]) }
		val block by lazy { world.getBlockAt(n[0].toInt(), n[1].toInt(), n[2].toInt()) }
		when (word[0]) {
			"join" -> players[word[1]] = Player(word[1], word.getOrNull(2) == "op", Location(world, 0.0, 64.0, 0.0))
			"type" -> jumpPads.onCommand(player, Command(), word[2].substring(1), word.drop(3).toTypedArray())
			"place" -> {
				block.type = Material.valueOf(word[5])
				pluginManager.callEvent(BlockPlaceEvent(block, player))
			}
			"break" -> if (!pluginManager.callEvent(BlockBreakEvent(block, player)).isCancelled) block.type = Material.AIR
			"move" -> {
				n.getOrNull(3)?.let { player.location.yaw = it.toFloat() }
				val to = Location(world, n[0], n[1], n[2]).also { it.yaw = player.location.yaw }
				pluginManager.callEvent(PlayerMoveEvent(player, to))
				player.location = to
				println("${player.name} velocity ${player.velocity}")
			}
			"fall" -> println("${player.name} takes ${format(pluginManager.callEvent(EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, n[0])).damage)} fall damage")
			"wait" -> repeat(word[1].toInt()) { timers.forEach { it(++tick) } }
		}
	}
}
