/*
 * On each join the admin node is looked up from DWPerm.ADMIN through the permission handler's map,
 * and the failure flag is read fresh. Once a later check succeeds and clears the flag, joining
 * admins stop getting the warning.
 */
package dev.eldetro.dw.update;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining admin when the update check failed.
 */
public class JoinErrorNotifier implements Listener {
    private DeluxeWithdraw main;

    public JoinErrorNotifier(DeluxeWithdraw main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (!player.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
            return;
        }
        if (main.getNHandler().getUpdateHandler().getUpdateCheckFailed()) {
            player.sendMessage(main.prefix + " §cCould not check for updates, see the console.");
        }
    }
}
