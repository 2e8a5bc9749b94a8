/*
 * Each append opens the file in append mode, writes one line and closes it, so entries accumulate
 * across calls and restarts. File names use the cached file date format at the time of the call,
 * so a pattern holding only the day starts a new file each day.
 */
package dev.eldetro.dw.utils;

import dev.eldetro.dw.DeluxeWithdraw;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends log lines to logs/<file date>.txt and search results to search/<input>-<file date>.txt
 * in the data folder.
 */
public class DWLogger {

    public static String getCurrentTimeLogFormat(DeluxeWithdraw main) {
        return main.getNHandler().getCacheHandler().getSdf().format(new Date());
    }

    public static void logUsage(DeluxeWithdraw main, String line) {
        File folder = new File(main.getDataFolder(), "logs");
        append(new File(folder, main.getNHandler().getCacheHandler().getFileFormat().format(new Date()) + ".txt"), line);
    }

    public static void logSearch(DeluxeWithdraw main, String line, String input) {
        File folder = new File(main.getDataFolder(), "search");
        append(new File(folder, input + "-" + main.getNHandler().getCacheHandler().getFileFormat().format(new Date()) + ".txt"), line);
    }

    private static void append(File file, String line) {
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(line);
        } catch (IOException e) {
            // A write failure is printed and the line is dropped; callers get no signal.
            e.printStackTrace();
        }
    }
}
