package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonKeys {
    /**
     * One shared instance built at class load, so every user sees the same options.
     */
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "r", "hd");
}
