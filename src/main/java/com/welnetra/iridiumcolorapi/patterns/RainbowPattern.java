/*
 * Replaces each <RAINBOWn>...</RAINBOW> tag with its enclosed text recoloured by
 * IridiumColorAPI.rainbow, where n (one to three digits) is passed as a float.
 */
package com.welnetra.iridiumcolorapi.patterns;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import java.util.regex.Matcher;

public class RainbowPattern implements Pattern {

    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("<RAINBOW([0-9]{1,3})>(.*?)</RAINBOW>");

    @Override
    public String process(String text) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String speedS = matcher.group(1);
            String textToRainbow = matcher.group(2);

            // The matcher keeps scanning the original string, so reassigning text does not disturb
            // the loop, and replace swaps every identical copy of the tag at once.
            text = text.replace(matcher.group(), IridiumColorAPI.rainbow(textToRainbow, Float.parseFloat(speedS)));
        }
        return text;
    }
}
