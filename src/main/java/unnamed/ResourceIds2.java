/*
 * Holds integer resource identifiers as public constants.
 */
package unnamed;

public abstract class ResourceIds2 {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    /**
     * Not a compile-time constant, so it cannot be a switch case label.
     */
    public static final int isTablet;

    public static final int mtrl_btn_textappearance_all_caps = 2131034115;

    static {
        isTablet = 2131034114;
    }
}
