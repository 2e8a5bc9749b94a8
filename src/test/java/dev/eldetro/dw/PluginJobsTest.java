/*
 * Every test starts the plugin with start, where true supplies an economy and false leaves none.
 * It then drives the plugin through console lines passed to run, such as join, as <player>
 * <command>, money, use, tab and grind, and asserts on the returned output. The tests also inspect
 * inventories, note tags, balances and the files written to the data folder, and tick advances
 * scheduled tasks.
 */
package dev.eldetro.dw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.dw.api.DWAddonInterface;
import dev.eldetro.dw.api.DeluxeWithdrawRedeemEvent;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plug-in, run through the stand-in server's console.
 */
class PluginJobsTest extends ServerTestBase {

    @Test
    void startsWithAnEconomyAndIsDisabledWithoutOne() throws Exception {
        start(true);
        for (String file : List.of("config.yml", "messages.yml", "sounds.yml", "items.yml")) {
            assertTrue(Files.exists(data(file)), file);
        }
        run("join Steve op");
        assertTrue(run("as Steve dw").contains("Available Commands"));
        assertTrue(run("as Steve withdraw").contains("/withdraw <amount>"));
        stop();

        start(false);
        // run with no command returns output already produced, here the startup check's message.
        assertTrue(run().contains("Did not find an economy plugin, shutting down."));
        assertFalse(Bukkit.getPluginManager().isPluginEnabled("DeluxeWithdraw"));
    }

    @Test
    void menuIsPlainOnTheConsoleAndClickableForAPlayer() throws Exception {
        start(true);
        // The console receives a plain bullet line, while a player sees the same usage carrying a
        // suggest-command click action.
        assertTrue(run("dw").contains("  • /dw give [player] [tier] [value] [amount] <-s>\n"));
        run("join Steve op");
        assertTrue(run("as Steve dw").contains("/dw give [player] [tier] [value] [amount] <-s> <click SUGGEST_COMMAND /dw give >"));
    }

    @Test
    void giveHandsNotesToThePlayerAndDropsWhatDoesNotFit() throws Exception {
        start(true);
        run("join Steve");
        // Arguments are receiver, tier, value and count, and the three notes share one stack in
        // slot 0.
        String out = run("dw give Steve MONEY 50.5 3");
        assertTrue(out.contains("Gave Steve x3 Money Note of $50.5."));
        assertTrue(out.contains("[Steve] [DeluxeWithdraw] CONSOLE gave you x3 Money Note of $50.5."));
        Map<String, Object> tags = slot("Steve", 0).getTags();
        assertEquals(3, slot("Steve", 0).getAmount());
        assertEquals(50.5, tags.get("dw.value"));
        assertEquals("MONEY", tags.get("dw.tier"));
        // An admin-given note carries the configured console UUID as its creator.
        assertEquals("00000000-0000-0000-0000-000000000000", tags.get("dw.creatoruuid"));

        // -s suppresses the message to the receiver.
        assertFalse(run("dw give Steve MONEY 50 1 -s").contains("[Steve]"));
        assertTrue(run("dw give Steve MONEY 10000000 1").contains("Gave Steve x1 Money Note of $10,000,000."));

        // 34 full stacks of stone leave no free slot, so both head notes end up among the world's
        // dropped items as one stack of 2.
        player("Steve").getInventory().addItem(new ItemStack(Material.STONE, 64 * 34));
        run("dw give Steve HEAD 10 2");
        assertEquals(Material.PLAYER_HEAD, player("Steve").getWorld().getDropped().get(0).getType());
        assertEquals(2, player("Steve").getWorld().getDropped().get(0).getAmount());
    }

    @Test
    void withdrawTakesTheMoneyAndHandsANote() throws Exception {
        start(true);
        run("join Steve op", "money Steve 500");
        // 500 − 120.5 = 379.5. The note, with tax 0.0, goes to the hand, and a USER - CREATE log
        // line is written.
        run("as Steve withdraw 120.5");
        assertEquals(379.5, balance("Steve"));
        ItemStack note = player("Steve").getItemInHand();
        assertEquals(Material.PAPER, note.getType());
        assertEquals(120.5, note.getTags().get("dw.value"));
        assertEquals("MONEY", note.getTags().get("dw.tier"));
        assertEquals("VAULT", note.getTags().get("dw.provider"));
        assertEquals(player("Steve").getUniqueId().toString(), note.getTags().get("dw.creatoruuid"));
        assertEquals(0.0, note.getTags().get("dw.tax"));
        assertTrue(note.getTags().containsKey("dw.date"));
        assertTrue(note.getItemMeta().getLore().contains("§7Value: §f$120.5"));
        String log = Files.readString(Files.list(data("logs")).findFirst().orElseThrow());
        assertTrue(log.contains("[USER - CREATE] Creator: Steve (" + player("Steve").getUniqueId() + ") - Value: $120.5"));
    }

    /**
     * Cancels every redeem event, for the second half of the redeem test.
     */
    public static class CancelRedeem implements Listener {
        @EventHandler
        public void onRedeem(DeluxeWithdrawRedeemEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void redeemPaysOneNoteLessTaxUnlessAListenerCancels() throws Exception {
        start(true);
        run("join Steve op", "money Steve 0", "dw give Steve HEAD 100 2");
        // One HEAD note of 100 pays 95 here, so 5 is kept as tax, and the stack drops from 2 to 1.
        // The use event itself still reports cancelled.
        assertTrue(run("use Steve").contains("Use event cancelled: true"));
        assertEquals(95.0, balance("Steve"));
        assertEquals(1, player("Steve").getItemInHand().getAmount());

        // With the cancelling listener registered, a second use leaves both the balance and the
        // stack as they were.
        Bukkit.getPluginManager().registerEvents(new CancelRedeem(), plugin);
        run("use Steve");
        assertEquals(95.0, balance("Steve"));
        assertEquals(1, player("Steve").getItemInHand().getAmount());
    }

    @Test
    void searchCountsTheLogLinesAndWritesTheMatches() throws Exception {
        start(true);
        run("join Steve op", "money Steve 500", "as Steve withdraw 10", "use Steve");
        String out = run("dw search CREATE");
        // The withdrawal and the redeem each wrote one log line, and only the withdrawal's line
        // contains CREATE.
        assertTrue(out.contains("Files: 1 Lines: 2 Matches: 1"));
        // Taking the first entry relies on the search folder holding just this one file.
        Path matches = data("search").toFile().listFiles()[0].toPath();
        assertTrue(out.contains("Results: /search/" + matches.getFileName()));
        assertTrue(Files.readString(matches).contains("[USER - CREATE] Creator: Steve"));
    }

    @Test
    void reloadPutsAnEditedConfigInForce() throws Exception {
        start(true);
        run("join Steve op", "money Steve 500");
        // edit swaps text in the data copy of config.yml; after dw reload the new symbol shows in
        // the withdraw message.
        edit("config.yml", "currency: \"$\"", "currency: \"€\"");
        assertTrue(run("dw reload").contains("Reloaded in"));
        assertTrue(run("as Steve withdraw 10").contains("You withdrew €10."));
    }

    @Test
    void versionLicenseAndAddons() throws Exception {
        start(true);
        assertTrue(run("dw version").contains("Running version 1.0.0."));
        assertTrue(run("dw license").contains("License: 91611 / 1234567"));
        assertTrue(run("dw addons").contains("None. Get more from here:"));

        // registerNewProvider calls only withdrawCommands, so a proxy that answers it with
        // [tokens] and returns null for every other method is enough to register the addon.
        DWAddonInterface tokens = (DWAddonInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DWAddonInterface.class},
                (proxy, method, args) -> method.getName().equals("withdrawCommands") ? List.of("tokens") : null);
        plugin.getAddonProvider().registerNewProvider("tokens", tokens);
        // Provider names are stored upper case, hence TOKENS.
        assertTrue(run("dw addons").contains("1. TOKENS"));
        assertTrue(run("tab console tokens ").contains("Completions: [amount]"));
    }

    @Test
    void tabCompletesTheAdminAndWithdrawCommands() throws Exception {
        start(true);
        run("join Steve op", "join Alex");
        // A trailing space asks for completions of the next argument, which is still empty.
        assertTrue(run("tab Steve dw ").contains("[help, give, version, reload, license]"));
        assertTrue(run("tab Steve dw give Steve ").contains("[MONEY, HEAD]"));
        assertTrue(run("tab Steve dw give Steve MONEY 5 1 ").contains("[-s]"));
        assertTrue(run("tab Steve withdraw ").contains("[amount]"));
        assertTrue(run("tab Steve dw give A").contains("Completions: [Alex]"));
        // Without op, the first argument completes to online player names instead of subcommands.
        assertTrue(run("tab Alex dw ").contains("Completions: [Alex, Steve]"));
    }

    @Test
    void grindstoneRefusesANoteButNotAPlainItem() throws Exception {
        start(true);
        run("join Steve op", "money Steve 100", "as Steve withdraw 10");
        // With a note in hand the grindstone is refused. After use redeems that only note, and
        // again for plain paper, it is not refused.
        assertTrue(run("grind Steve").contains("cancelled: true"));
        run("use Steve");
        assertTrue(run("grind Steve").contains("cancelled: false"));
        player("Steve").setItemInHand(new ItemStack(Material.PAPER));
        assertTrue(run("grind Steve").contains("cancelled: false"));
    }

    @Test
    void joiningAdminIsToldTheUpdateCheckFailed() throws Exception {
        start(true);
        // Polls up to 100 times at 50 ms, about five seconds, until the asynchronous check has
        // flagged its failure. tick(1) then runs the console message, which is scheduled onto the
        // server thread.
        for (int i = 0; i < 100 && !plugin.getNHandler().getUpdateHandler().getUpdateCheckFailed(); i++) {
            Thread.sleep(50);
        }
        tick(1);
        assertTrue(run().contains("Could not check for updates"));
        assertTrue(run("join Steve op").contains("[Steve] [DeluxeWithdraw] Could not check for updates"));
        // A joining player without op gets only the plain join line.
        assertEquals("Alex joined the game\n", run("join Alex"));
    }

    @Test
    void messagesShowTitlesActionBarsCenteredLinesPlaceholdersAndSounds() throws Exception {
        start(true);
        run("join Steve op", "money Steve 100");
        String withdrawn = run("as Steve withdraw 10");
        // Title and subtitle print joined by ' | ', and the sound line carries volume and pitch.
        assertTrue(withdrawn.contains("[Steve] TITLE Withdrawn! | $10"));
        assertTrue(withdrawn.contains("[Steve] SOUND ENTITY_PLAYER_LEVELUP 1.0 1.0"));
        assertTrue(run("use Steve").contains("[Steve] ACTION BAR +$10"));
        // Before 60 ticks have passed the placeholder stays unresolved. After tick(60) the same
        // menu shows the player's name and a centered header padded with 28 spaces.
        assertTrue(run("as Steve withdraw").contains("Hello %player_name%"));
        tick(60);
        String menu = run("as Steve withdraw");
        assertTrue(menu.contains("[Steve] " + " ".repeat(28) + "DeluxeWithdraw\n"));
        assertTrue(menu.contains("Hello Steve, turn money"));
    }
}
