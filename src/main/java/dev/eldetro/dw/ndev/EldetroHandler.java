/*
 * Groups the plugin's handlers behind one object. The constructor creates one cache, config,
 * message, sound, update and hooks handler, and each getter returns that same instance every time.
 * Any state a handler keeps is therefore shared by every caller that reaches it through this
 * object.
 */
package dev.eldetro.dw.ndev;

import dev.eldetro.dw.ndev.handlers.CacheHandler;
import dev.eldetro.dw.ndev.handlers.ConfigHandler;
import dev.eldetro.dw.ndev.handlers.HooksHandler;
import dev.eldetro.dw.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.dw.ndev.handlers.SoundFeedbackHandler;
import dev.eldetro.dw.ndev.handlers.UpdateHandler;

public class EldetroHandler {

    private CacheHandler cacheHandler;
    private ConfigHandler configurationHandler;
    private MessageFeedbackHandler messageFeedbackHandler;
    private UpdateHandler updateHandler;
    private SoundFeedbackHandler soundFeedbackHandler;
    private HooksHandler hooksHandler;

    /**
     * All six handlers are built eagerly here, so no getter ever returns null.
     */
    public EldetroHandler(){
        this.cacheHandler = new CacheHandler();
        this.configurationHandler = new ConfigHandler();
        this.messageFeedbackHandler = new MessageFeedbackHandler();
        this.soundFeedbackHandler = new SoundFeedbackHandler();
        this.updateHandler = new UpdateHandler();
        this.hooksHandler = new HooksHandler();
    }

    public ConfigHandler getConfigurationHandler() {
        return configurationHandler;
    }

    public CacheHandler getCacheHandler() { return cacheHandler; }

    public MessageFeedbackHandler getMessageFeedbackHandler() { return messageFeedbackHandler; }

    public UpdateHandler getUpdateHandler() { return updateHandler; }

    public HooksHandler getHooksHandler() {
        return hooksHandler;
    }

    public SoundFeedbackHandler getSoundFeedbackHandler() {
        return soundFeedbackHandler;
    }
}
