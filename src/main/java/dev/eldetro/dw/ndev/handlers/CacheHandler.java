/*
 * cache pulls the four loaded files from the configuration handler, so it must run after they are
 * loaded. It first overwrites the scalar settings one field at a time. It then builds the item,
 * message and sound maps in local variables and assigns each to its field only once it is
 * complete. Missing keys fall back to Bukkit's defaults: null for strings, 0 for numbers, false
 * for booleans and an empty list for string lists.
 */
package dev.eldetro.dw.ndev.handlers;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.config.CommentedConfiguration;
import dev.eldetro.dw.items.CustomModelBuilder;
import dev.eldetro.dw.items.RedeemableItem;
import dev.eldetro.dw.ndev.objects.MessageObject;
import dev.eldetro.dw.ndev.objects.SoundObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the values read from the four files of ConfigHandler. cache rebuilds all of them, at
 * startup and on every reload.
 */
public class CacheHandler {

    private String editablePrefix;
    private int numberFormat;
    private SimpleDateFormat sdf;
    private SimpleDateFormat fileFormat;
    private String consoleUUID;

    private Boolean loggerEnabled;
    private Boolean logUserCreate;
    private Boolean logUserUse;
    private Boolean logAdminCreate;

    private String defaultProvider;
    private String defaultProviderCurrencyName;
    private int defaultProviderFormat;
    private Double moneyMinAmount;
    private Double moneyMaxAmount;
    private int moneyMaxDecimalPoints;
    private String defaultMoneyItem;
    private String moneyAdminCreator;
    /**
     * Starts as an empty list so the getter has a value before the first cache call.
     */
    private List<String> moneyCommands = new ArrayList<>();

    /**
     * These four also start empty. cache replaces each with a new collection rather than clearing
     * it, so a reference taken earlier keeps the old contents.
     */
    private HashMap<String, RedeemableItem> itemDatabase = new HashMap<>();
    private List<String> itemTabComplete = new ArrayList<>();
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    private HashMap<String, SoundObject> soundMap = new HashMap<>();

    /**
     * Every value is read again on each call and nothing from the previous run is merged, so a
     * tier, message or sound removed from its file is gone after a reload.
     */
    public void cache(DeluxeWithdraw main) {
        CommentedConfiguration config = main.getNHandler().getConfigurationHandler().getConfigFile();
        CommentedConfiguration itemFile = main.getNHandler().getConfigurationHandler().getItemFile();
        CommentedConfiguration msgFile = main.getNHandler().getConfigurationHandler().getMsgFile();
        CommentedConfiguration soundsFile = main.getNHandler().getConfigurationHandler().getSoundsFile();

        // Settings
        editablePrefix = config.getString("settings.prefix");
        numberFormat = config.getInt("settings.number-format");
        // An absent or invalid pattern makes the SimpleDateFormat constructor throw, which ends
        // cache here. The fields above are already updated, while the file format and everything
        // below keep their previous values.
        sdf = new SimpleDateFormat(config.getString("settings.date-format"));
        fileFormat = new SimpleDateFormat(config.getString("settings.file-date-format"));
        consoleUUID = config.getString("settings.console-uuid");

        // Logger
        loggerEnabled = config.getBoolean("logger.enabled");
        logUserCreate = config.getBoolean("logger.user-create");
        logUserUse = config.getBoolean("logger.user-use");
        logAdminCreate = config.getBoolean("logger.admin-create");

        // Default provider
        defaultProvider = config.getString("provider.name");
        defaultProviderCurrencyName = config.getString("provider.currency");
        // An absent currency-format reads as 0, which is neither of the two values the getter
        // documents.
        defaultProviderFormat = config.getInt("provider.currency-format");
        moneyMinAmount = config.getDouble("provider.min-amount");
        moneyMaxAmount = config.getDouble("provider.max-amount");
        moneyMaxDecimalPoints = config.getInt("provider.decimal-points");
        defaultMoneyItem = config.getString("provider.item");
        moneyAdminCreator = config.getString("provider.admin-creator");
        moneyCommands = config.getStringList("provider.commands");

        // Items
        HashMap<String, RedeemableItem> items = new HashMap<>();
        List<String> tiers = new ArrayList<>();
        // getKeys(false) returns only the direct children of items, one per tier, not the nested
        // item settings. items.yml must contain an items section, otherwise
        // getConfigurationSection returns null and this call throws NullPointerException.
        for (String key : itemFile.getConfigurationSection("items").getKeys(false)) {
            String path = "items." + key;
            RedeemableItem item = new RedeemableItem();
            item.setItemBlueprint(CustomModelBuilder.buildItem(main, itemFile, path, 0));
            item.setProvider(itemFile.getString(path + ".provider"));
            item.setTypeName(itemFile.getString(path + ".type-name"));
            item.setTaxAmount(itemFile.getDouble(path + ".tax"));
            // The database is keyed in upper case while the tab list keeps the key as written, so
            // a tier money is found under MONEY but suggested as money. Two keys differing only in
            // case, such as Money and money, collapse to one entry in which the later one wins,
            // yet both appear in the tab list.
            items.put(key.toUpperCase(), item);
            tiers.add(key);
        }
        itemDatabase = items;
        itemTabComplete = tiers;

        // Messages
        HashMap<String, MessageObject> messages = new HashMap<>();
        // Each top-level key of the messages file becomes one message, stored under the key
        // exactly as written, unlike the upper-cased item tiers.
        for (String key : msgFile.getKeys(false)) {
            MessageObject message = new MessageObject();
            message.setChatMessageEnabled(msgFile.getBoolean(key + ".chat.enabled"));
            message.setChatMessageCentered(msgFile.getBoolean(key + ".chat.centered"));
            // An absent lines list gives an empty list, and absent texts give null.
            message.setChatMessageContent(msgFile.getStringList(key + ".chat.lines"));
            message.setActionbarEnabled(msgFile.getBoolean(key + ".actionbar.enabled"));
            message.setActionbarContent(msgFile.getString(key + ".actionbar.text"));
            message.setTitleEnabled(msgFile.getBoolean(key + ".title.enabled"));
            message.setTitleContent(msgFile.getString(key + ".title.title"));
            message.setSubtitleContent(msgFile.getString(key + ".title.subtitle"));
            messages.put(key, message);
        }
        messageMap = messages;

        // Sounds
        HashMap<String, SoundObject> sounds = new HashMap<>();
        // Same scheme as messages: one sound per top-level key, stored as written.
        for (String key : soundsFile.getKeys(false)) {
            SoundObject sound = new SoundObject();
            sound.setEnabled(soundsFile.getBoolean(key + ".enabled"));
            sound.setName(soundsFile.getString(key + ".name"));
            // Volume and pitch are read as doubles and narrowed to float; absent values become
            // 0.0.
            sound.setVolume((float) soundsFile.getDouble(key + ".volume"));
            sound.setPitch((float) soundsFile.getDouble(key + ".pitch"));
            sounds.put(key, sound);
        }
        soundMap = sounds;
    }

    public String getEditablePrefix() { return editablePrefix; }

    /**
     * 1 is the locale format, 2 the short k/M/B format.
     */
    public int getNumberFormat() { return numberFormat; }

    /**
     * Date format of notes and log lines.
     */
    public SimpleDateFormat getSdf() { return sdf; }

    /**
     * Date format of log and search file names.
     */
    public SimpleDateFormat getFileFormat() { return fileFormat; }

    /**
     * Creator UUID of notes given by an admin.
     */
    public String getConsoleUUID() { return consoleUUID; }

    public Boolean getLoggerEnabled() { return loggerEnabled; }

    public Boolean getLogUserCreate() { return logUserCreate; }

    public Boolean getLogUserUse() { return logUserUse; }

    public Boolean getLogAdminCreate() { return logAdminCreate; }

    public String getDefaultProvider() { return defaultProvider; }

    public String getDefaultProviderCurrencyName() { return defaultProviderCurrencyName; }

    /**
     * 1 puts the currency before the number, 2 after it.
     */
    public int getDefaultProviderFormat() { return defaultProviderFormat; }

    public Double getMoneyMinAmount() { return moneyMinAmount; }

    public Double getMoneyMaxAmount() { return moneyMaxAmount; }

    public int getMoneyMaxDecimalPoints() { return moneyMaxDecimalPoints; }

    public String getDefaultMoneyItem() { return defaultMoneyItem; }

    public String getMoneyAdminCreator() { return moneyAdminCreator; }

    public List<String> getMoneyCommands() { return moneyCommands; }

    /**
     * Tier key, upper case, to its item.
     */
    public HashMap<String, RedeemableItem> getItemDatabase() { return itemDatabase; }

    /**
     * Tier keys as written in items.yml, in the order getKeys returned them.
     */
    public List<String> getItemTabComplete() { return itemTabComplete; }

    public HashMap<String, MessageObject> getMessageMap() { return messageMap; }

    public HashMap<String, SoundObject> getSoundMap() { return soundMap; }
}
