/*
 * Turns chosen slime blocks into jump pads, tracking them as "world:x:y:z" strings in the config's
 * block-list. An op toggles adding mode with the jumppads command, then placing a slime block adds
 * its location. Breaking a listed slime removes it, but only ops may do so. Stepping onto a listed
 * slime launches the player, and their next fall damage is zeroed through the jumpers list. A
 * repeating task marks every pad with particles.
 */
package me.joseph.jump;

import java.util.ArrayList;
import java.util.List;

import me.joseph.particle.api.ParticleAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Looks up the ParticleAPI plugin on each call and plays the effect to every online player.
	 */
	public void sendeffect(Location loc, String effect, float x, float y, float z, float speed, int amount) {
		ParticleAPI api = (ParticleAPI) Bukkit.getPluginManager().getPlugin("ParticleAPI");
		for (Player p : Bukkit.getOnlinePlayers()) {
			api.playEffect(p, effect, loc, x, y, z, speed, amount);
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		List<String> blocks = getConfig().getStringList("block-list");
		// The block under the destination is serialized with loc2str, so block coordinates match
		// the stored strings exactly.
		if (blocks.contains(loc2str(e.getTo().getBlock().getRelative(BlockFace.DOWN).getLocation()))) {
			// A listed location launches only while it is still slime.
			if (e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SLIME_BLOCK) {
				// The look direction is scaled by velocity-power, then the next call keeps X and Z
				// but replaces Y with velocity-high. With direction (0.6, -0.2, 0.8), power 3 and
				// high 1, the result is (1.8, 1, 2.4).
				e.getPlayer().setVelocity(e.getPlayer().getLocation().getDirection()
						.multiply(getConfig().getInt("velocity-power")));
				e.getPlayer()
						.setVelocity(new Vector(e.getPlayer().getVelocity().getX(),
								getConfig().getDouble("velocity-high"), e.getPlayer().getVelocity().getZ()));
				// Keeps each player in the list once, however many move events fire while on the
				// pad.
				if (!jumpers.contains(e.getPlayer()))
					jumpers.add(e.getPlayer());
			}
		}
	}

	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (e.getCause() == EntityDamageEvent.DamageCause.FALL)
				if (jumpers.contains(p)) {
					// Only the first fall after a launch is cancelled, because the player is
					// dropped from the list here.
					e.setDamage(0.0);
					jumpers.remove(p);
				}
		}
	}
	
	/**
	 * Holds players who were launched but have not yet taken fall damage. The move and damage
	 * handlers share it.
	 */
	private ArrayList<Player> jumpers = new ArrayList<Player>();
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		// With copyDefaults on, the saveConfig below writes these defaults into the config file
		// when keys are absent.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("particle-radius", 0.3);
		getConfig().addDefault("particle-speed", 1);
		getConfig().addDefault("particle-amount", 10);
		getConfig().addDefault("loop-send-particles", 20);
		getConfig().addDefault("velocity-power", 3);
		getConfig().addDefault("velocity-high", 1);
		saveConfig();
		// The delay and the period are both loop-send-particles ticks, so the default of 20 fires
		// about once a second.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (getConfig().contains("block-list")) {
					List<String> blocks = getConfig().getStringList("block-list");
					for (String s : blocks) {
						Location loc = str2loc(s);

						// Stored coordinates are block corners, so adding (0.5, 1, 0.5) centres
						// the particles above the top face.
						sendeffect(loc.add(0.5, 1, 0.5), "VILLAGER_HAPPY",
								(float) getConfig().getDouble("particle-radius"),
								(float) getConfig().getDouble("particle-radius"),
								(float) getConfig().getDouble("particle-radius"),
								(float) getConfig().getDouble("particle-speed"), getConfig().getInt("particle-amount"));
					}
				}
			}
		}.runTaskTimer(this, getConfig().getInt("loop-send-particles"), getConfig().getInt("loop-send-particles"));
	}

	/**
	 * Ops currently in adding mode. It lives only in memory.
	 */
	ArrayList<Player> adders = new ArrayList<Player>();

	/**
	 * Reverses loc2str. For example, "world:10:64:-5" gives world "world" at (10.0, 64.0, -5.0).
	 */
	public Location str2loc(String str) {
		String[] parts = str.split("\\:");
		Location loc = new Location(getServer().getWorld(parts[0]), 0, 0, 0);
		loc.setX(Double.parseDouble(parts[1]));
		loc.setY(Double.parseDouble(parts[2]));
		loc.setZ(Double.parseDouble(parts[3]));
		return loc;
	}

	// Serializes a block location as "world:x:y:z"
	public String loc2str(Location loc) {
		return new StringBuilder().append(loc.getWorld().getName()).append(":").append(loc.getBlockX()).append(":")
				.append(loc.getBlockY()).append(":").append(loc.getBlockZ()).toString();
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if ((label.equalsIgnoreCase("jumppads")) && (sender instanceof Player)) {
			Player player = (Player) sender;
			// Only the bare command is handled. Returning true for every input suppresses the
			// usage message.
			if (args.length == 0) {
				if (!(player.isOp()))
					player.sendMessage(ChatColor.YELLOW + "Made by Alex Sample / AlexS");
				if (player.isOp()) {
					player.sendMessage(ChatColor.GREEN + "Made by Alex Sample / AlexS");
					// Each op call flips the player in or out of adding mode.
					if (!(adders.contains(player))) {
						adders.add(player);
						player.sendMessage(ChatColor.YELLOW + "Enabled jump pads adding (place slime to add)!");
					} else if (adders.contains(player)) {
						adders.remove(player);
						player.sendMessage(ChatColor.RED + "Disabled jump pads adding!");
					}
				}
			}
		}
		return true;
	}
	
	@EventHandler
	public void onbreak(BlockBreakEvent e) {
		if (e.getBlock().getType().equals(Material.SLIME_BLOCK)) {
			List<String> blocks = getConfig().getStringList("block-list");
			if(blocks.contains(loc2str(e.getBlock().getLocation()))) {
				if (!e.getPlayer().isOp()) {
					// Non-ops cannot destroy a registered pad.
					e.setCancelled(true);
					return;
				}
				if(e.getPlayer().isOp()) {
					removeblock(e.getBlock().getLocation(), e.getPlayer());
				}
			}
		}
	}
	
	@EventHandler
	public void onplace(BlockPlaceEvent e) {
		// A pad is added only when an op in adding mode places slime.
		if(adders.contains(e.getPlayer())) {
			if (e.getBlock().getType().equals(Material.SLIME_BLOCK)) {
				if(e.getPlayer().isOp()) {
					addblock(e.getBlock().getLocation(), e.getPlayer());
				}
		}
		}
	}
	
	public void addblock(Location loc, Player p) {
		List<String> blocks = getConfig().getStringList("block-list");
		// Duplicates are ignored, so a location is stored at most once.
		if (blocks.contains(loc2str(loc)))
			return;
		blocks.add(loc2str(loc));
		getConfig().set("block-list", blocks);
		saveConfig();
		p.sendMessage(ChatColor.GREEN + "Block added!");
	}

	public void removeblock(Location loc, Player p) {
		List<String> blocks = getConfig().getStringList("block-list");
		if (!blocks.contains(loc2str(loc)))
			return;
		// Removes the matching string, then persists the list.
		blocks.remove(loc2str(loc));
		getConfig().set("block-list", blocks);
		saveConfig();
		p.sendMessage(ChatColor.RED + "Block removed!");
	}
	
}
