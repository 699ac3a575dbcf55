package org.bukkit;

/**
 * Stands in for the server's World; only what MailMap's callers use.
 */
public interface World {
	String getName();
}
