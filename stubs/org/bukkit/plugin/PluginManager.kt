// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin

import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
	val plugins = HashMap<String, JavaPlugin>()
	val listeners = ArrayList<Listener>()
	fun getPlugin(name: String) = plugins[name]
	/**
	 * The plugin argument is ignored, unlike Bukkit.
	 */
	fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)
	fun <T : Any> callEvent(event: T) = event.also {
		for (listener in listeners) for (method in listener.javaClass.methods)
			if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0] == event.javaClass)
				method.invoke(listener, event)
	}
}
