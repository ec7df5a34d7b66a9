/*
 * Holds integer attribute IDs for Lottie animation view attributes as constants in a class that
 * cannot be instantiated.
 */
package unnamed;

public abstract class LottieAttributeIds {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant.
     * Callers therefore read it when the class initializes instead of copying the literal into
     * their own code.
     */
    public static final int lottieAnimationViewStyle;

    /**
     * These values rise by one per attribute in alphabetical order of name and start one above
     * lottieAnimationViewStyle. Each is a compile-time constant, so callers compile the literal
     * into their own code.
     */
    public static final int lottie_asyncUpdates = 2130969420;
    public static final int lottie_autoPlay = 2130969421;
    public static final int lottie_cacheComposition = 2130969422;
    public static final int lottie_clipTextToBoundingBox = 2130969423;
    public static final int lottie_clipToCompositionBounds = 2130969424;
    public static final int lottie_colorFilter = 2130969425;
    public static final int lottie_defaultFontFileExtension = 2130969426;
    public static final int lottie_enableMergePathsForKitKatAndAbove = 2130969427;
    public static final int lottie_fallbackRes = 2130969428;
    public static final int lottie_fileName = 2130969429;
    public static final int lottie_ignoreDisabledSystemAnimations = 2130969430;
    public static final int lottie_imageAssetsFolder = 2130969431;
    public static final int lottie_loop = 2130969432;
    public static final int lottie_progress = 2130969433;
    public static final int lottie_rawRes = 2130969434;
    public static final int lottie_renderMode = 2130969435;
    public static final int lottie_repeatCount = 2130969436;
    public static final int lottie_repeatMode = 2130969437;
    public static final int lottie_speed = 2130969438;
    public static final int lottie_url = 2130969439;
    public static final int lottie_useCompositionFrameRate = 2130969440;

    static {
        lottieAnimationViewStyle = 2130969419;
    }
}
