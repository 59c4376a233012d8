// Stand-in for Bukkit's Vector, and the console's number format.
package org.bukkit.util

class Vector(val x: Double, val y: Double, val z: Double) {
	fun multiply(m: Int) = Vector(x * m, y * m, z * m)
	/**
	 * Space-separated, unlike Bukkit's comma-joined toString.
	 */
	override fun toString() = format(x, y, z)
}

fun format(vararg numbers: Number) = numbers.joinToString(" ") { "%.3f".format(it.toDouble() + 0.0).trimEnd('0').trimEnd('.') }
