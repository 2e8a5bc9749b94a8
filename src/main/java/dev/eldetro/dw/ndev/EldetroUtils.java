/*
 * Holds general helpers used across the plugin. It collects lowercase command aliases from the
 * plugin description and gives items to players, dropping whatever does not fit. It formats
 * amounts either with the default-locale NumberFormat or in a short k/M/B style, and adds the
 * currency text of the addon picked by provider. It also checks integer strings and reads the
 * smallest or largest numeric suffix among a player's permissions that share a prefix.
 */
package dev.eldetro.dw.ndev;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class EldetroUtils {

    /**
     * Filled by fetchAliases, which appends lowercase entries to this list.
     */
    public List<String> aliases = new ArrayList<>();
    /**
     * A single shared formatter for the default locale; both format overloads set at most 4
     * fraction digits before using it.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    private final BigDecimal ONE_THOUSAND = new BigDecimal(1_000);
    private final BigDecimal ONE_MILLION = new BigDecimal(1_000_000);
    private final BigDecimal ONE_BILLION = new BigDecimal(1_000_000_000);

    public List<String> getAliases() {
        return aliases;
    }

    /**
     * The value is first rounded to 4 decimals with HALF_DOWN, so 999.99999 becomes 1000.0000 and
     * prints as "1k". The divisions keep scale 4: 1234567 / 1000000 gives 1.2346 and prints as
     * "1.2346M". A negative value is formatted from its absolute value with a "-" in front.
     */
    private String formatPrettyNumber(BigDecimal n) {
        BigDecimal number = n.setScale(4, RoundingMode.HALF_DOWN);
        StringBuilder builder = new StringBuilder();
        if (number.compareTo(BigDecimal.ZERO) < 0) {
            builder.append("-").append(formatPrettyNumber(number.negate()));
        } else if (number.compareTo(ONE_THOUSAND) < 0) {
            // value below 1k
            builder.append(number.stripTrailingZeros().toPlainString());
        } else if (number.compareTo(ONE_MILLION) < 0) {
            // between 1k and 1M
            builder.append(number
                    .divide(ONE_THOUSAND, RoundingMode.HALF_DOWN)
                    .stripTrailingZeros()
                    .toPlainString())
                    .append("k");
        } else if (number.compareTo(ONE_BILLION) < 0) {
            // between 1M and 1B
            builder.append(number
                    .divide(ONE_MILLION, RoundingMode.HALF_DOWN)
                    .stripTrailingZeros()
                    .toPlainString())
                    .append("M");

        } else {
            // one billion and above
            builder.append(number
                    .divide(ONE_BILLION, RoundingMode.HALF_DOWN)
                    .stripTrailingZeros()
                    .toPlainString())
                    .append("B");
        }
        return builder.toString();
    }

    private String formatNumber(double n){
        // new BigDecimal(double) holds the exact binary value of the double; the setScale call in
        // formatPrettyNumber trims it to 4 decimals.
        return formatPrettyNumber(new BigDecimal(n));
    }

    /**
     * The commands map's toString is searched for bracketed lists, and only the last match is kept
     * because each find overwrites the previous one. That text is split on commas and each part is
     * lowercased. If nothing matches, split throws on null, the catch swallows it and the list
     * stays unchanged.
     */
    public void fetchAliases(DeluxeWithdraw main){
        try {
            String unregexedAliases = null;
            String commandsFromPlugin = main.getServer().getPluginManager().getPlugin("DeluxeWithdraw").getDescription().getCommands().toString();
            Pattern pattern = Pattern.compile("\\[(.*?)\\]");
            Matcher matcher = pattern.matcher(commandsFromPlugin);
            while(matcher.find()){
                unregexedAliases = matcher.group(1);
            }
            String[] splitAliasArray = unregexedAliases.split(",");
            for (int i = 0; i < splitAliasArray.length; i++){
                aliases.add(splitAliasArray[i].toLowerCase());
            }
        } catch (Exception e){
        }
    }

    /**
     * addItem is called once per unit of qty with the same stack, and any part that does not fit
     * is dropped at the player's feet instead of being lost.
     */
    public void giveItem(Player p, ItemStack n, int qty) {
        for( int x = 0; x < qty; x++){
            Map<Integer, ItemStack> leftOver = p.getInventory().addItem(n);
            for (Map.Entry<Integer, ItemStack> items : leftOver.entrySet())
                p.getWorld().dropItem(p.getLocation(), items.getValue());
        }
    }

    /**
     * Number format mode 1 uses locale grouping and mode 2 uses the short k/M/B form. The addon's
     * currency format 1 puts its currency string in front and 2 puts it after, so mode 2 with
     * 2500.0 and a "$" prefix gives "$2.5k". The provider must be registered, because the addon is
     * used without a null check.
     */
    public String format(DeluxeWithdraw main, Double n, String provider){
        nf.setMaximumFractionDigits(4);
        String formatted = null;
        DWAddonInterface addon = main.getAddonProvider().getAddonMap().get(provider);

        if (main.getNHandler().getCacheHandler().getNumberFormat() == 1) {
            formatted = nf.format(n);
        } else if (main.getNHandler().getCacheHandler().getNumberFormat() == 2) {
            formatted = formatNumber(n);
        }
        if (addon.currencyFormat() == 1){
            formatted = addon.currencyString() + formatted;
        } else if (addon.currencyFormat() == 2){
            formatted = formatted + addon.currencyString();
        }

        return formatted;
    }
    /**
     * Int overload with the same rules; in mode 2 the int is widened to double before the short
     * formatting.
     */
    public String format(DeluxeWithdraw main, int n, String provider){
        nf.setMaximumFractionDigits(4);
        String formatted = null;
        DWAddonInterface addon = main.getAddonProvider().getAddonMap().get(provider);

        if (main.getNHandler().getCacheHandler().getNumberFormat() == 1) {
            formatted = nf.format(n);
        } else if (main.getNHandler().getCacheHandler().getNumberFormat() == 2) {
            formatted = formatNumber(n);
        }
        if (addon.currencyFormat() == 1){
            formatted = addon.currencyString() + formatted;
        } else if (addon.currencyFormat() == 2){
            formatted = formatted + addon.currencyString();
        }

        return formatted;
    }

    /**
     * Returns true only when the text parses as a 32-bit int, so "3000000000", "1.5" and null all
     * give false.
     */
    public boolean isInt(String string) {
        try {
            Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Operators get 0. Permissions are lowercased, filtered by prefix and stripped of it, so the
     * prefix must be lowercase to match. A "*" suffix sets 999 regardless of earlier entries, and
     * later entries are then skipped. Otherwise the smallest numeric suffix wins, and non-numeric
     * suffixes are ignored. For example, dw.min.50 and dw.min.20 give 20. If no number is found,
     * the MAX_VALUE start value is turned into 0.
     */
    public int getPermissionMin(String permissionPrefix, Player player) {
        if (player.isOp()) {
            return 0;
        }
        AtomicInteger i = new AtomicInteger();
        i.set(Integer.MAX_VALUE);
        player.getEffectivePermissions().stream()
                .map(PermissionAttachmentInfo::getPermission)
                .map(String::toLowerCase)
                .filter(permission -> permission.startsWith(permissionPrefix))
                .map(permission -> permission.replace(permissionPrefix, ""))
                .forEach(string -> {
                    if (string.equalsIgnoreCase("*")) {
                        i.set(999);
                        return;
                    }
                    if (i.get() == -1 || i.get() == 999) {
                        return;
                    }
                    try {
                        int providedLimit = Integer.parseInt(string);
                        if (providedLimit < i.get()) {
                            i.set(providedLimit);
                            return;
                        } else {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                });
        if (i.get() == Integer.MAX_VALUE) {
            return 0;
        }
        return i.get();
    }

    /**
     * Same filtering as getPermissionMin, but the largest numeric suffix wins, starting from 0.
     * For example, dw.max.5 and dw.max.10 give 10. A "*" suffix yields 999, and having no matching
     * permission yields 0.
     */
    public int getPermissionMax(String permissionPrefix, Player player) {
        if (player.isOp()) {
            return 0;
        }
        AtomicInteger i = new AtomicInteger();
        player.getEffectivePermissions().stream()
                .map(PermissionAttachmentInfo::getPermission)
                .map(String::toLowerCase)
                .filter(permission -> permission.startsWith(permissionPrefix))
                .map(permission -> permission.replace(permissionPrefix, ""))
                .forEach(string -> {
                    if (string.equalsIgnoreCase("*")) {
                        i.set(999);
                        return;
                    }
                    if (i.get() == -1 || i.get() == 999) {
                        return;
                    }
                    try {
                        int providedLimit = Integer.parseInt(string);
                        if (providedLimit > i.get()) {
                            i.set(providedLimit);
                            return;
                        } else {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                });
        return i.get();
    }

}
