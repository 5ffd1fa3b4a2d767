/*
 * Cancels fall damage for any entity listed in TeleportCommand.noFall, so freshly teleported
 * players land unharmed; other damage causes are left alone.
 */
package nam.nam.nam;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventListener implements Listener {
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL && TeleportCommand.noFall.contains(e.getEntity())) {
            e.setCancelled(true);
        }
    }
}
