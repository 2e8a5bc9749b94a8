/*
 * Uses the same ADMIN permission gate as the failure notifier. Passing true for onlyIfAvailable
 * means an admin who joins while up to date, or before the asynchronous check has set
 * updateAvailable, receives nothing.
 */
package dev.eldetro.dw.update;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining admin when an update is available.
 */
public class JoinUpdateNotifier implements Listener {
    private DeluxeWithdraw main;

    public JoinUpdateNotifier(DeluxeWithdraw main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (!player.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
            return;
        }
        main.getNHandler().getUpdateHandler().sendUpdateMessage(main, player, true);
    }
}
