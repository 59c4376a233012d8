// Stand-in for Bukkit's Listener and EventHandler.
package org.bukkit.event

annotation class EventHandler

interface Listener
