/*
 * Registers two named mailbox locations in a MailMap, looks a name up by location, moves one
 * mailbox and prints the location put returned, then removes the other and prints the names left.
 */
import org.bukkit.Location;
import org.bukkit.World;

import com.dradetor.bookmailbox.container.MailMap;

public class MailMapExample {
	public static void main(String[] args) {
		// World has a single getName method, so a lambda supplies it.
		World world = () -> "world";
		MailMap mailboxes = new MailMap();
		mailboxes.put("alice", new Location(world, 10, 64, -5));
		mailboxes.put("bob", new Location(world, 12, 64, -5));
		System.out.println("at 10,64,-5: " + mailboxes.getKey(new Location(world, 10, 64, -5)));
		Location old = mailboxes.put("alice", new Location(world, 20, 70, 3));
		System.out.println("alice moved from " + old + " to " + mailboxes.get("alice"));
		System.out.println("at 10,64,-5 now: " + mailboxes.getKey(old));
		System.out.println("removed bob: " + mailboxes.remove("bob") + "; mailboxes left: " + mailboxes.keySet());
	}
}
