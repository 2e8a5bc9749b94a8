/*
 * Handles the admin search subcommand. After a permission check, it reads every file in the
 * plugin's logs folder line by line and collects each line that contains the search term. Each
 * match is recorded through DWLogger, and the sender gets the counts, the elapsed time and a
 * result path. The argument count picks the branch: one argument reports missing input, exactly
 * two runs the search, and any other count shows the menu.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;
import dev.eldetro.dw.utils.DWLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;

public class SearchCommand {
    public void execute(final DeluxeWithdraw main, final CommandSender s, final String[] args) {
        // The permission node is looked up in the handler's map by its DWPerm key, so the node
        // string itself lives in that map.
        if (!s.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN_SEARCH))) {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, s, "ADMIN_COMMAND_NOPERMISSION", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, s, "ADMIN_COMMAND_NOPERMISSION");
            return;
        }

        // The term is read from args[1], so a lone argument means no term was given.
        if (args.length == 1) {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, s, "ADMIN_COMMAND_SEARCH_FAIL_NO_INPUT", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, s, "ADMIN_COMMAND_SEARCH_FAIL_NO_INPUT");
            return;
        }

        if (args.length == 2) {
            final String searchInput = args[1];

            int searchedFiles = 0;
            int lineCount = 0;
            final List<String> foundLines = new ArrayList<>();

            final long start = System.nanoTime();

            // listFiles returns null when the logs path is not a readable directory; the null
            // check below then leaves every count at zero.
            final File[] files = new File(main.getDataFolder() + File.separator + "logs").listFiles();

            if (files != null) {
                for (final File file : files) {
                    // This is incremented before the file is opened, so a file that fails to open
                    // still counts as searched.
                    searchedFiles++;

                    try (final BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;

                        while ((line = reader.readLine()) != null) {
                            lineCount++;

                            // This is a plain case-sensitive substring match, and a line
                            // containing the term twice is stored once.
                            if (line.contains(searchInput)) {
                                foundLines.add(line);
                            }
                        }
                    } catch (final FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // This stays "N/A" when nothing matched, because no search log is written then.
            String logURL = "N/A";

            if (!foundLines.isEmpty()) {
                for (final String entry : foundLines) {
                    DWLogger.logSearch(main, entry, searchInput);
                }

                final Date date = new Date();
                // Example: the term "diamond" gives "/search/diamond-", then the current date in
                // the cache handler's file format, then ".txt".
                logURL = "/search/" + searchInput + "-" + main.getNHandler().getCacheHandler().getFileFormat().format(date) + ".txt";
            }

            // The measured time covers both the scanning and the logging of matches.
            final long elapsed = (System.nanoTime() - start);
            final int finalTime = (int) TimeUnit.NANOSECONDS.toMillis(elapsed);

            // Placeholders are filled in this order: term, files searched, lines read, matches,
            // milliseconds, result path.
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, s, "ADMIN_COMMAND_SEARCH_FINISH", searchInput, Integer.toString(searchedFiles), Integer.toString(lineCount),
                    Integer.toString(foundLines.size()), Integer.toString(finalTime), logURL);
            main.getNHandler().getSoundFeedbackHandler().playSound(main, s, "ADMIN_COMMAND_SEARCH_FINISH");
        } else {
            main.getNHandler().getMessageFeedbackHandler().sendMenu(main, s);
        }
    }
}
