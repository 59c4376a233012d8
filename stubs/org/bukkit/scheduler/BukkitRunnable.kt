// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
	/**
	 * Returns no BukkitTask, unlike Bukkit.
	 */
	fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) {
		val start = Bukkit.server.tick + delay
		Bukkit.server.timers += { tick -> if (tick >= start && (tick - start) % period == 0L) run() }
	}
}
