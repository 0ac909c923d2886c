package util;

/**
 * Builds one command-line argument out of a prefix and parts.
 */
public final class ArgFormatter {

    public static StringBuilder prefix(final String prefix) {

        return new StringBuilder(prefix);
    }

    /**
     * The prefix, then the parts separated by spaces: prefix("title="), "Song", "split(1)" gives
     * "title=Song split(1)".
     */
    public static String join(final StringBuilder prefix, final String... parts) {

        for (int i = 0; i < parts.length; i++) {
            prefix.append(i == 0 ? "" : " ").append(parts[i]);
        }
        return prefix.toString();
    }
}
