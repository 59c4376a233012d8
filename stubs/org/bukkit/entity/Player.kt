// Stand-in for Bukkit's Player.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.util.Vector

class Player(val name: String, val isOp: Boolean, var location: Location) : CommandSender {
	var velocity = Vector(0.0, 0.0, 0.0)
	/**
	 * Prints to standard output, unlike Bukkit, which sends chat.
	 */
	fun sendMessage(message: String) = println("$name: $message")
}
