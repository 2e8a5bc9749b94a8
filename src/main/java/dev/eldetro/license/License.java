/*
 * Holds two identifier strings in public static, non-final fields that any code can read or
 * reassign.
 */
package dev.eldetro.license;

public class License {

    public static String resourceID = "91611";
    public static String userID = "1234567";

}
