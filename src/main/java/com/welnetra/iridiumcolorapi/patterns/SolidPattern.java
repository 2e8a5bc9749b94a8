/*
 * Replaces each solid-colour tag, written either <SOLID:RRGGBB> or #{RRGGBB}, with the colour code
 * IridiumColorAPI.getColor gives for that hex value.
 */
package com.welnetra.iridiumcolorapi.patterns;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import java.util.regex.Matcher;

public class SolidPattern implements Pattern {
    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("<SOLID:([0-9A-Fa-f]{6})>|#\\{([0-9A-Fa-f]{6})}");

    @Override
    public String process(String text) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) { //Loop through each solid color tag

            String color = matcher.group(1); //Get rgb
            // Only one alternative of the regex matches at a time, so group 1 is null for the
            // #{...} form and the hex comes from group 2.
            if (color == null) {
                color = matcher.group(2);
            }

            text = text.replace(matcher.group(), IridiumColorAPI.getColor(color) + "");
        }
        return text;
    }
}
