package com.welnetra.iridiumcolorapi.patterns;

/**
 * A color tag syntax that can be found and replaced in a piece of text.
 */
public interface Pattern {

    /**
     * Replaces every occurrence of this pattern's tags in the text.
     * @param string The text to process
     * @return The text with the tags replaced by color codes
     */
    String process(String string);
}
