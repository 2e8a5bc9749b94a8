package com.welnetra.iridiumcolorapi.patterns;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import java.awt.Color;
import java.util.regex.Matcher;

/**
 * Replaces each <GRADIENT:RRGGBB>text</GRADIENT:RRGGBB> pair with the text shaded from the first
 * color to the second.
 */
public class GradientPattern implements Pattern {

  /**
   * The lazy (.*?) makes each opening tag pair with the nearest closing tag, so two gradients on
   * one line stay separate.
   */
  java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("<GRADIENT:([0-9A-Fa-f]{6})>(.*?)</GRADIENT:([0-9A-Fa-f]{6})>");

  @Override
  public String process(String text) {
    Matcher matcher = pattern.matcher(text);
    while (matcher.find()) { //Loop through each gradient tag

      String color1 = matcher.group(1); //Get the first rgb
      String text_color = matcher.group(2); //Get the text which we have to make gradient with the following colors
      String color2 = matcher.group(3); //Get the second rgb

      // Hex is read base 16, so FFE818 becomes Color(0xFFE818); every identical copy of the
      // matched tag is replaced at once.
      text = text.replace(matcher.group(), IridiumColorAPI.color(text_color,new Color(Integer.parseInt(color1, 16)), new Color(Integer.parseInt(color2, 16))));
    }

    return text;
  }
}
