package unnamed;

public abstract class JsonKeys {
    /**
     * One shared instance built at class load, so every user sees the same DataPair.
     */
    public static final DataPair KEYS = DataPair.of("nm", "r", "hd");
}
