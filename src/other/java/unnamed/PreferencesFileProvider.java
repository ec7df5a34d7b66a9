/*
 * Wraps a function that produces a File and checks the file on every call. invoke runs the
 * producer again each time, and returns the file only when its name's extension is
 * "preferences_pb".
 */
package unnamed;

import java.io.File;

public final class PreferencesFileProvider extends LambdaBase implements NoArgFunction {
    final NoArgFunction produceFile;

    public PreferencesFileProvider(NoArgFunction producer) {
        super(0);
        this.produceFile = producer;
    }

    @Override
    public final File invoke() {
        File file = (File) this.produceFile.invoke();
        ReflectionUtils.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        ReflectionUtils.checkExpressionValueIsNotNull(name, "getName(...)");
        // A name with no extension yields the default "", which fails the check. So
        // "settings.preferences_pb" passes, while "settings" and "settings.pb" throw
        // IllegalStateException.
        if (ReflectionUtils.areEqual(StringExt.extensionOrDefault(name, ""), "preferences_pb")) {
            return file;
        }
        throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
    }
}
