/*
 * Carries one message's settings for three display channels: a list of chat lines, a title with
 * its subtitle, and an action bar. Each channel has a Boolean on/off flag, and there is one more
 * flag for centering the chat lines. Every field is a plain slot with a getter and a setter and no
 * checks, so a field stays null until its setter runs.
 */
package dev.eldetro.dw.ndev.objects;

import java.util.List;

public class MessageObject {

    private String subtitleContent;
    /**
     * The flags are Boolean wrappers, so an unset flag is null, and unboxing it in a condition
     * throws NullPointerException.
     */
    private Boolean actionbarEnabled;
    private String titleContent;
    /**
     * The setter stores this list and the getter returns the same reference, so edits made through
     * the getter change this object's lines.
     */
    private List<String> chatMessageContent;
    private Boolean chatMessageCentered;
    private String actionbarContent;
    private Boolean chatMessageEnabled;
    private Boolean titleEnabled;

    public Boolean getTitleEnabled() {
        return this.titleEnabled;
    }

    public String getTitleContent() {
        return this.titleContent;
    }

    public void setActionbarEnabled(Boolean actionbarEnabled) {
        this.actionbarEnabled = actionbarEnabled;
    }

    public Boolean getChatMessageCentered() {
        return this.chatMessageCentered;
    }

    public void setChatMessageCentered(Boolean chatMessageCentered) {
        this.chatMessageCentered = chatMessageCentered;
    }

    public List<String> getChatMessageContent() {
        return this.chatMessageContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getSubtitleContent() {
        return this.subtitleContent;
    }

    public void setChatMessageContent(List<String> chatMessageContent) {
        this.chatMessageContent = chatMessageContent;
    }

    public Boolean getChatMessageEnabled() {
        return this.chatMessageEnabled;
    }

    public void setTitleEnabled(Boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    public String getActionbarContent() {
        return this.actionbarContent;
    }

    public void setChatMessageEnabled(Boolean chatMessageEnabled) {
        this.chatMessageEnabled = chatMessageEnabled;
    }

    public void setActionbarContent(String actionbarContent) {
        this.actionbarContent = actionbarContent;
    }

    public Boolean getActionbarEnabled() {
        return this.actionbarEnabled;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }
}
