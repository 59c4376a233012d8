// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity

class EntityDamageEvent(val entity: Any, val cause: DamageCause, var damage: Double) {
	enum class DamageCause { FALL }
}
