/*
 * Holds one sound's settings, which SoundFeedbackHandler.playSound reads: a name, a volume, a
 * pitch and an enabled flag.
 */
package dev.eldetro.dw.ndev.objects;

public class SoundObject {

    private float pitch;
    private Boolean enabled;
    /**
     * This value is passed to Sound.valueOf, so it must match a Sound constant exactly; otherwise
     * the handler catches the failure and logs a console error.
     */
    private String name;
    private float volume;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVolume() {
        return this.volume;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public float getPitch() {
        return this.pitch;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
