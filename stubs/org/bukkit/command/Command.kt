// Stand-in for Bukkit's Command and CommandSender.
package org.bukkit.command

class Command

interface CommandSender
