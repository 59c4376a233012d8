// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java

import java.io.File
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration
import org.bukkit.Bukkit

open class JavaPlugin {
	var name = ""
	private val file get() = File("plugins/$name/config.yml")
	/**
	 * Loads no jar defaults, unlike Bukkit's getConfig.
	 */
	val config by lazy { YamlConfiguration().apply { if (file.exists()) load(file) } }
	open fun onEnable() {}
	fun getServer() = Bukkit.server
	fun saveConfig() {
		file.parentFile.mkdirs()
		config.save(file)
	}
}
