package dev.eldetro.dw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import dev.eldetro.dw.config.CommentedConfiguration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths the jobs rest on.
 */
class PluginRulesTest extends ServerTestBase {

    @Test
    void withdrawRefusesAndTakesNothing() throws Exception {
        start(true);
        // Alex gets dw.user.use but no op, which the last row shows is not enough to withdraw.
        run("join Steve op", "money Steve 500", "join Alex", "perm Alex dw.user.use");
        // 0.5 passes the decimals check but is under the $1 minimum; 999 is in range but above
        // Steve's $500.
        String[][] refusals = {
            {"Steve", "abc", "abc is not a valid amount."},
            {"Steve", "0", "$0 is not a valid amount."},
            {"Steve", "-5", "$-5 is not a valid amount."},
            {"Steve", "1.234", "1.234 has too many decimals."},
            {"Steve", "999", "You cannot withdraw $999, your balance is $500."},
            {"Steve", "0.5", "You can only withdraw between $1 and $100,000, not $0.5."},
            {"Alex", "10", "You do not have permission to withdraw."},
        };
        for (String[] refusal : refusals) {
            assertTrue(run("as " + refusal[0] + " withdraw " + refusal[1]).contains(refusal[2]), refusal[2]);
        }
        // Ten million, above both the balance and the $100,000 cap, prints nothing rather than a
        // refusal.
        assertEquals("", run("as Steve withdraw 10000000"));

        edit("config.yml", "item: MONEY", "item: NOPE");
        run("dw reload");
        assertTrue(run("as Steve withdraw 10").contains("The note item of VAULT is missing"));
        // The unchanged balance and empty first slots show that no refusal took money or gave a
        // note.
        assertEquals(500.0, balance("Steve"));
        assertNull(slot("Steve", 0));
        assertNull(slot("Alex", 0));
    }

    @Test
    void giveRefusesBadArguments() throws Exception {
        start(true);
        run("join Steve");
        // -1 is echoed as -1.0 because it parses and is refused afterwards, while 5x, which fails
        // to parse, is echoed as typed.
        String[][] refusals = {
            {"Steve MONEY 50", "Invalid syntax: /dw give Steve MONEY 50"},
            {"Bob MONEY 50 1", "Bob is not online."},
            {"Steve GOLD 50 1", "GOLD is not a tier of items.yml."},
            {"Steve MONEY 50 x", "x is not a valid number."},
            {"Steve MONEY 50 0", "0 is not a valid number."},
            {"Steve MONEY 5x 1", "5x is not a valid number."},
            {"Steve MONEY -1 1", "-1.0 is not a valid number."},
            {"Steve MONEY 1.234 1", "1.234 has too many decimals."},
        };
        for (String[] refusal : refusals) {
            assertTrue(run("dw give " + refusal[0]).contains(refusal[1]), refusal[1]);
        }
        edit("items.yml", "provider: VAULT", "provider: NOPE");
        run("dw reload");
        assertTrue(run("dw give Steve MONEY 50 1").contains("The provider NOPE is not registered."));
        assertNull(slot("Steve", 0));
    }

    @Test
    void formatsNumbersAndCurrency() throws Exception {
        start(true);
        // start set Locale.US, so format 1 gives comma grouping, a decimal dot and a leading $.
        assertEquals("$1,234.5", plugin.getNUtils().format(plugin, 1234.5, "VAULT"));
        edit("config.yml", "number-format: 1", "number-format: 2");
        edit("config.yml", "currency-format: 1", "currency-format: 2");
        run("dw reload");
        // Format 2 shortens with k, M and B and puts $ last: 1,234,567 becomes 1.2346M, 2e9 drops
        // its zeros to 2B, and 999.5 stays unshortened.
        assertEquals("999.5$", plugin.getNUtils().format(plugin, 999.5, "VAULT"));
        assertEquals("1.5k$", plugin.getNUtils().format(plugin, 1500.0, "VAULT"));
        assertEquals("1.2346M$", plugin.getNUtils().format(plugin, 1234567.0, "VAULT"));
        assertEquals("2B$", plugin.getNUtils().format(plugin, 2e9, "VAULT"));
        assertEquals("-1.5k$", plugin.getNUtils().format(plugin, -1500.0, "VAULT"));
    }

    @Test
    void colorsGradientsSolidsRainbowsAndCodes() {
        // Two letters get the start and end colours exactly, with &l repeated after each hex code
        // since a colour code resets formatting.
        String gradient = IridiumColorAPI.process("<GRADIENT:FFE818>&lDW</GRADIENT:B7FF1D>");
        assertEquals("§x§f§f§e§8§1§8§lD§x§b§7§f§f§1§d§lW", gradient);
        assertEquals("§x§f§f§5§d§5§4a §x§8§2§f§f§5§4b", IridiumColorAPI.process("<SOLID:ff5d54>a #{82ff54}b"));
        // Across three letters the hue steps by a third, giving pure red, green and blue.
        assertEquals("§x§f§f§0§0§0§0a§x§0§0§f§f§0§0b§x§0§0§0§0§f§fc", IridiumColorAPI.process("<RAINBOW100>abc</RAINBOW>"));
        assertEquals("§aok §lbold", IridiumColorAPI.process("&aok &lbold"));
    }

    @Test
    void syncAddsMissingKeysOnly() throws Exception {
        File file = dir.resolve("test.yml").toFile();
        Files.writeString(file.toPath(), "# owner's comment\na: edited\nitems:\n  ONE: 1\n");
        String bundled = "a: default\nb:\n  c: new\nitems:\n  ONE: 1\n  TWO: 2\n";
        CommentedConfiguration config = CommentedConfiguration.loadConfiguration(file);
        // Keys under the named items section are skipped, so b.c is added, items.TWO is not, and a
        // keeps the owner's value.
        config.syncWithConfig(file, new ByteArrayInputStream(bundled.getBytes(StandardCharsets.UTF_8)), "items");
        CommentedConfiguration saved = CommentedConfiguration.loadConfiguration(file);
        assertEquals("edited", saved.getString("a"));
        assertEquals("new", saved.getString("b.c"));
        assertFalse(saved.contains("items.TWO"));

        // With no key missing, the file stays byte for byte as written, comment included.
        String unchanged = "# owner's comment\na: edited\n";
        Files.writeString(file.toPath(), unchanged);
        CommentedConfiguration.loadConfiguration(file).syncWithConfig(file, new ByteArrayInputStream("a: x\n".getBytes(StandardCharsets.UTF_8)), "no");
        assertEquals(unchanged, Files.readString(file.toPath()));
    }

    @Test
    void redeemWithoutPermissionKeepsTheNote() throws Exception {
        start(true);
        run("join Alex", "money Alex 0", "dw give Alex MONEY 10 1");
        String out = run("use Alex");
        assertTrue(out.contains("You do not have permission to redeem notes."));
        // Cancelling the use event keeps the note; its count and the $0 balance confirm nothing
        // was redeemed.
        assertTrue(out.contains("Use event cancelled: true"));
        assertEquals(1, slot("Alex", 0).getAmount());
        assertEquals(0.0, balance("Alex"));
    }
}
