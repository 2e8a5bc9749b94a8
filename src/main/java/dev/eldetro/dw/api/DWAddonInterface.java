package dev.eldetro.dw.api;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * A currency provider that notes can be withdrawn from and redeemed into. Providers register
 * through DWAddonInterfaceManager.registerNewProvider.
 */
public interface DWAddonInterface {

    /**
     * Each balance operation has a Double and an Integer overload.
     */
    Boolean has(Player p, Double amount);

    Boolean has(Player p, Integer amount);

    Double getCurrent(Player p);

    void set(Player p, Double amount);

    void set(Player p, Integer amount);

    void add(Player p, Double amount);

    void add(Player p, Integer amount);

    void take(Player p, Double amount);

    void take(Player p, Integer amount);

    void reloadConfiguration();

    /**
     * Shown before or after formatted amounts, as currencyFormat says.
     */
    String currencyString();

    /**
     * Both bounds at 0 means withdrawals are not bounded.
     */
    Double minWithdraw();

    /**
     * Upper bound of a withdrawal; minWithdraw describes the case where both bounds are 0.
     */
    Double maxWithdraw();

    /**
     * The item tier key that withdrawn notes are built from.
     */
    String layout();

    /**
     * Creator text of notes given by an admin; {0} is the sender's name.
     */
    String adminCreator();

    /**
     * Names of the commands that withdraw from this provider.
     */
    List<String> withdrawCommands();

    /**
     * 1 puts the currency before the number, 2 after it.
     */
    int currencyFormat();
}
