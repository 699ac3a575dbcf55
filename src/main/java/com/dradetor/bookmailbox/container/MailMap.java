/*
 * Maps string keys to Bukkit locations while keeping a reverse index from each location's
 * toString() text back to one key, so getKey can find a key by location. put, remove, putAll and
 * clear update both maps together. validate rebuilds the index from the forward map when the two
 * drift apart.
 */
package com.dradetor.bookmailbox.container;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

public class MailMap implements Map<String, Location> {
	
	private Map<String, Location> normalMap = new HashMap<String, Location>();
	/**
	 * Keyed by Location.toString(), so locations with the same text share one entry, and the
	 * latest put wins.
	 */
	private Map<String, String> reverseMap = new HashMap<String, String>();

	@Override
	public int size() {
		return normalMap.size();
	}

	@Override
	public boolean isEmpty() {
		return normalMap.isEmpty();
	}

	@Override
	public boolean containsKey(Object key) {
		return normalMap.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		// The argument is cast to Location, so any other type throws ClassCastException.
		Location loc = (Location)value;
		return reverseMap.containsKey(loc.toString());
	}

	@Override
	public Location get(Object key) {
		return normalMap.get(key);
	}
	
	public String getKey(Location value) {
		// Returns null when no key holds a location with this text.
		return reverseMap.get(value.toString());
	}

	@Override
	public Location put(String key, Location value) {
		Location oldLoc = null;
		// Drop the old location's reverse entry if it holds this key, or getKey would still return this key
		// for the old location.
		if (normalMap.containsKey(key)) {
			oldLoc = normalMap.get(key);
			reverseMap.remove(oldLoc.toString(), key);
		}
		normalMap.put(key, value);
		reverseMap.put(value.toString(), key);
		return oldLoc;
	}

	@Override
	public Location remove(Object key) {
		if (!(key instanceof String))
			return null;
		Location oldLoc = null;
		if (normalMap.containsKey(key)) {
			oldLoc = normalMap.get(key);
			// Example: after put("a", L) and put("b", L) the index holds L to b, so remove("a")
			// leaves it intact.
			reverseMap.remove(oldLoc.toString(), key);
		}
		return this.normalMap.remove(key);
	}

	@Override
	public void putAll(Map<? extends String, ? extends Location> m) {
		for (String key : m.keySet()) {
			this.put(key, m.get(key));
		}
	}

	@Override
	public void clear() {
		normalMap.clear();
		reverseMap.clear();
	}

	@Override
	public Set<String> keySet() {
		// Changes made through these views reach normalMap but not reverseMap; validate can resync
		// them.
		return normalMap.keySet();
	}

	@Override
	public Collection<Location> values() {
		return normalMap.values();
	}

	@Override
	public Set<java.util.Map.Entry<String, Location>> entrySet() {
		return normalMap.entrySet();
	}
	
	@Override
	public boolean equals(Object o) {
		// Compares only the forward entries, so this can equal any Map holding the same pairs.
		return normalMap.equals(o);
	}
	
	@Override
	public int hashCode() {
		return normalMap.hashCode();
	}
	
	public void validate() {
		// Points each held location's string at a key that holds it, then drops the entries whose
		// key no longer holds that string.
		for (String key : normalMap.keySet()) {
			String value = normalMap.get(key).toString();
			if (reverseMap.containsKey(value) && reverseMap.get(value).equals(key)) {
				continue;
			}
			// When two keys hold equal location text, the key visited last here wins.
			reverseMap.put(value, key);
		}
		Iterator<String> it = reverseMap.keySet().iterator();
		while (it.hasNext()) {
			String value = it.next();
			String key = reverseMap.get(value);
			if (normalMap.containsKey(key) && normalMap.get(key).toString().equals(value)) {
				continue;
			}
			it.remove();
		}
	}
}
