/*
 * Reads a text file line by line into named sections of key/value Properties held in static
 * fields. load starts a fresh section map and passes each line to parseLine, which either opens a
 * new current section or adds a key/value pair to the current one, depending on which pattern the
 * trimmed line matches. getProperty then reads values by section and key.
 */
package app.sdk.core.module.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;

// 保存的properties片段
public class IniConfig {
    /**
     * Maps each section name to its entries; it is replaced by a new empty map on every load.
     */
    public static HashMap<String, Properties> application;
    /**
     * Section that key/value lines go into; while it is null, such lines are ignored.
     */
    public static Properties currentSection;

    /**
     * Must run before getProperty, which would otherwise dereference a null map.
     */
    public static void load(File file) throws IOException {
        application = new HashMap<>();
        FileInputStream stream = new FileInputStream(file);
        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader reader1 = new BufferedReader(reader);
        while (true) {
            String line = reader1.readLine();
            if (line == null) {
                break;
            }
            parseLine(line);
        }
        stream.close();
    }

    public static String getProperty(String key, String section) {
        if (!application.containsKey(section)) {
            return null;
        }
        if (!application.get(section).containsKey(key)) {
            return null;
        }
        Object o = application.get(section);
        Objects.requireNonNull(o);
        return String.valueOf(((Properties) o).get(key));
    }

    public static void parseLine(String line) {
        String trimmed = line.trim();
        if (trimmed.matches(Base64DecryptUtils.decrypt(new byte[]{}, 100))) {
            String sectionName = trimmed.replaceFirst(HexDecryptUtils.decrypt(new byte[]{}, 11),
                    Base64DecryptUtils.decrypt(new byte[]{}, 144));
            // A repeated section name replaces the earlier section's entries, since HashMap.put
            // overwrites.
            Properties properties = currentSection = new Properties();
            application.put(sectionName, properties);
        } else if (trimmed.matches(Base64DecryptUtils.decrypt(new byte[]{}, 69))
                && currentSection != null) {
            // split the line at the first '='
            int indexOf = trimmed.indexOf(61);
            String key = trimmed.substring(0, indexOf).trim();
            // For "a = b=c", key is "a" and value is "b=c", both trimmed.
            String value = trimmed.substring(indexOf + 1).trim();
            currentSection.put(key, value);
        }
    }

}
