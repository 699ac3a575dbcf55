/*
 * Unit tests for MailMap: as a name-to-Location map it must hold entries and compare equal to a
 * plain HashMap, and as a reverse lookup getKey must find a name from a location.
 */
package com.dradetor.bookmailbox.container;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.Test;

public class MailMapTest {

	private final World world = () -> "world";
	private final Location a = new Location(world, 1, 2, 3);
	private final Location b = new Location(world, 4, 5, 6);
	/**
	 * JUnit builds a new test instance for each test method, so every test starts from an empty
	 * map.
	 */
	private final MailMap map = new MailMap();

	@Test
	public void registersAndLooksUp() {
		assertTrue(map.isEmpty());
		Map<String, Location> more = new HashMap<String, Location>();
		more.put("bob", b);
		map.put("alice", a);
		map.putAll(more);
		assertEquals(2, map.size());
		assertSame(a, map.get("alice"));
		assertTrue(map.containsKey("bob"));
	}

	@Test
	public void findsNameByEqualLocation() {
		map.put("alice", a);
		assertEquals("alice", map.getKey(new Location(world, 1, 2, 3)));
		assertTrue(map.containsValue(new Location(world, 1, 2, 3)));
		// The same coordinates in another world are expected to match no name.
		assertNull(map.getKey(new Location(() -> "nether", 1, 2, 3)));
	}

	@Test
	public void movesMailbox() {
		map.put("alice", a);
		// Moving a mailbox returns the previous location and must drop it from the reverse lookup.
		assertSame(a, map.put("alice", b));
		assertNull(map.getKey(a));
		assertEquals("alice", map.getKey(b));
	}

	@Test
	public void removesAndClears() {
		map.put("alice", a);
		map.put("bob", b);
		// Keys are names, so removing by a Location removes nothing, returns null and leaves both
		// entries.
		assertNull(map.remove(a));
		assertEquals(2, map.size());
		assertSame(a, map.remove("alice"));
		assertNull(map.getKey(a));
		map.clear();
		assertTrue(map.isEmpty());
		assertNull(map.getKey(b));
	}

	@Test
	public void actsAsPlainMap() {
		map.put("alice", a);
		Map<String, Location> plain = new HashMap<String, Location>();
		plain.put("alice", a);
		assertEquals(plain, map);
		assertEquals(map, plain);
		assertEquals(plain.hashCode(), map.hashCode());
		assertEquals(plain.keySet(), map.keySet());
		assertSame(a, map.values().iterator().next());
		assertEquals(plain.entrySet(), map.entrySet());
	}

	@Test
	public void latestPutWinsSharedLocation() {
		map.put("alice", a);
		map.put("bob", new Location(world, 1, 2, 3));
		// Two names sharing one location: the reverse lookup is expected to return whichever was
		// put last, here bob.
		assertEquals("bob", map.getKey(a));
	}

	@Test
	public void validateRepairsAfterViewChanges() {
		Location s = new Location(world, 7, 8, 9);
		map.put("carol", s);
		map.put("alice", a);
		map.put("bob", b);
		// The key set view removes carol, and then setValue on an entry gives alice carol's old
		// location s; validate is called before any reverse lookup is checked.
		map.keySet().remove("carol");
		map.entrySet().stream().filter(e -> e.getKey().equals("alice")).findFirst().get().setValue(s);
		map.validate();
		// After validate, s resolves to alice, a resolves to no name and the untouched bob entry
		// still resolves.
		assertEquals("alice", map.getKey(s));
		assertNull(map.getKey(a));
		assertEquals("bob", map.getKey(b));
	}
}
