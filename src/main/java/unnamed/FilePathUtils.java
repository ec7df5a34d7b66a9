/*
 * Static helpers: counting fonts in a font JSON and building or logging short messages.
 */
package unnamed;

/**
 * Small helpers over the font JSON.
 */
public final class FilePathUtils {
    private FilePathUtils() {
    }

    /** The number of fonts in all families of the font JSON. */
    public static int countFontFiles(FontResponse response) {
        int count = 0;
        // Requires the response, its data and its family list to be non-null; a family whose font
        // list is null adds nothing, for example lists of 3, null and 2 give 5.
        for (FontFamily family : response.getData().getFontFamily()) {
            if (family.getFontList() != null) {
                count += family.getFontList().size();
            }
        }
        return count;
    }

    /** Logs a message and its value under a tag. */
    public static void logWithTag(String msg, String value, String tag) {
        // Logs at INFO level, with the value appended to the message.
        android.util.Log.i(tag, msg + value);
    }

    /** The builder's text followed by the value and the suffix. */
    public static String buildElapsedMessage(StringBuilder builder, long value, String suffix) {
        // Appends to the caller's builder, so it is changed: "took " with 42 and " ms" gives "took
        // 42 ms".
        return builder.append(value).append(suffix).toString();
    }

    /** The builder's text followed by the text and the suffix. */
    public static String buildLogMessage(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
