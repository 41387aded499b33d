/*
 * Loads the asset word list lazily into a set on the first lookup, then answers membership checks
 * against it.
 */
package org.lorralor.madar.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The words that are not made into a name: the asset blacklist.txt, one word a line, read once.
 */
public final class Blacklist {
    private static final String BLACKLIST_FILE = "blacklist.txt";
    private static Set<String> words;

    private Blacklist() {
    }

    /**
     * synchronized so the file is read once. " Word " is trimmed and lowercased to "word",
     * matching how each line was stored.
     */
    public static synchronized boolean contains(Context context, String word) {
        if (words == null) {
            // If reading throws, words stays null and the next call tries again.
            words = readWords(context);
        }
        return words.contains(word.trim().toLowerCase(Locale.ROOT));
    }

    private static Set<String> readWords(Context context) {
        Set<String> result = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(BLACKLIST_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped. Locale.ROOT keeps case folding from depending on the
                // device language.
                if (!line.trim().isEmpty()) {
                    result.add(line.trim().toLowerCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            // Turned into an unchecked exception so callers need no try block.
            throw new IllegalStateException("Cannot read " + BLACKLIST_FILE, e);
        }
        return result;
    }
}
