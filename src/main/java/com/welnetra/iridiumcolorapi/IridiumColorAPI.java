package com.welnetra.iridiumcolorapi;

import com.welnetra.iridiumcolorapi.patterns.GradientPattern;
import com.welnetra.iridiumcolorapi.patterns.Pattern;
import com.welnetra.iridiumcolorapi.patterns.RainbowPattern;
import com.welnetra.iridiumcolorapi.patterns.SolidPattern;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns gradient, rainbow and solid hex tags plus '&' codes into Minecraft color codes.
 */
public class IridiumColorAPI {

    /**
     * process runs these in list order, and each pattern works on the text the one before it
     * returned.
     */
    private static final List<Pattern> PATTERNS = Arrays.asList(new GradientPattern(), new RainbowPattern(), new SolidPattern());

    /**
     * Applies the gradient, rainbow and solid patterns in that order, then translates '&' codes.
     * @param string The text to process
     * @return The colored text
     */
    public static String process(String string) {
        for (Pattern pattern : PATTERNS) {
            string = pattern.process(string);
        }
        // '&' codes are translated last, so any left after the patterns become '§' codes as well.
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Shades each visible character linearly from start to end.
     * @param string The text to color
     * @param start The color of the first character
     * @param end The color of the last character
     * @return The colored text
     */
    public static String color(String string, Color start, Color end) {
        int length = visibleLength(string);
        Color[] colors = new Color[length];
        // Dividing by length - 1 lets the last character get exactly end; the floor of 1 avoids
        // dividing by zero for one or no visible character. For length 5 and red 0 to 200, the
        // reds are 0, 50, 100, 150, 200, with integer division truncating.
        int steps = Math.max(length - 1, 1);
        for (int i = 0; i < length; i++) {
            colors[i] = new Color(
                    start.getRed() + (end.getRed() - start.getRed()) * i / steps,
                    start.getGreen() + (end.getGreen() - start.getGreen()) * i / steps,
                    start.getBlue() + (end.getBlue() - start.getBlue()) * i / steps);
        }
        return apply(string, colors);
    }

    /**
     * Steps each visible character around the hue circle.
     * @param string The text to color
     * @param saturation The saturation as a percentage, 100 being full
     * @return The colored text
     */
    public static String rainbow(String string, float saturation) {
        int length = visibleLength(string);
        Color[] colors = new Color[length];
        for (int i = 0; i < length; i++) {
            // The hue i / length never reaches 1, so the last character stops short of coming back
            // to red. For length 4 the hues are 0, 0.25, 0.5 and 0.75.
            colors[i] = Color.getHSBColor((float) i / length, saturation / 100F, 1F);
        }
        return apply(string, colors);
    }

    /**
     * @param hex A six digit hex color without '#'
     * @return The matching chat color
     */
    public static ChatColor getColor(String hex) {
        // Non-hex input, a leading '#' included, makes parseInt throw NumberFormatException.
        return ChatColor.of(new Color(Integer.parseInt(hex, 16)));
    }

    /**
     * Counts the characters left once '&' and '§' color, format and reset codes are removed.
     */
    private static int visibleLength(String string) {
        // This must remove exactly the code pairs that apply skips, or apply runs past the end of
        // the colors array.
        return string.replaceAll("[&§][0-9a-fk-orA-FK-OR]", "").length();
    }

    /**
     * Puts colors[i] before the i-th visible character, followed by the format codes in force.
     * Color codes in the text are dropped and a reset clears the formats.
     */
    private static String apply(String string, Color[] colors) {
        StringBuilder builder = new StringBuilder();
        String formats = "";
        int index = 0;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // A trailing '&' or '§' with nothing after it is kept as a visible character.
            if ((c == '&' || c == ChatColor.COLOR_CHAR) && i + 1 < string.length()) {
                char code = Character.toLowerCase(string.charAt(i + 1));
                if ("klmno".indexOf(code) >= 0) {
                    // Formats are stored as '§' codes and re-sent after every color code, because
                    // in Minecraft a color code clears formats.
                    formats += ChatColor.COLOR_CHAR + "" + code;
                    i++;
                    continue;
                }
                if (code == 'r') {
                    formats = "";
                    i++;
                    continue;
                }
                // Color codes already in the text are dropped so the computed color wins.
                if ("0123456789abcdef".indexOf(code) >= 0) {
                    i++;
                    continue;
                }
            }
            builder.append(ChatColor.of(colors[index++])).append(formats).append(c);
        }
        return builder.toString();
    }
}
