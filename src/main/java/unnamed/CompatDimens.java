/*
 * Holds a fixed set of int constants named after compat and notification dimensions. Most are
 * compile-time constants that are copied into any class that reads them. The two large-icon
 * maximums are assigned in the static initializer instead, so they are not constant expressions:
 * readers load them from this class at run time.
 */
package unnamed;

/**
 * The class is abstract and has no instance members, so it serves only as a namespace for its
 * static fields.
 */
public abstract class CompatDimens {
    public static final int compat_button_inset_horizontal_material = 2131165952;
    public static final int compat_button_inset_vertical_material = 2131165953;
    public static final int compat_button_padding_horizontal_material = 2131165954;
    public static final int compat_button_padding_vertical_material = 2131165955;
    public static final int compat_control_corner_material = 2131165956;
    /**
     * There is no initializer here because the value is assigned in the static block. A blank
     * final like this is never inlined by javac into other classes or used as a switch case label.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166788;
    public static final int notification_action_text_size = 2131166789;
    public static final int notification_big_circle_margin = 2131166790;
    public static final int notification_content_margin_start = 2131166791;
    public static final int notification_large_icon_height = 2131166792;
    public static final int notification_large_icon_width = 2131166793;
    public static final int notification_main_column_padding_top = 2131166794;
    public static final int notification_media_narrow_margin = 2131166795;
    public static final int notification_right_icon_size = 2131166796;
    public static final int notification_right_side_padding_top = 2131166797;
    public static final int notification_small_icon_background_padding = 2131166798;
    public static final int notification_small_icon_size_as_large = 2131166799;
    public static final int notification_subtext_size = 2131166800;
    public static final int notification_top_pad = 2131166801;
    public static final int notification_top_pad_large_text = 2131166802;

    static {
        compat_notification_large_icon_max_height = 2131165957;
        compat_notification_large_icon_max_width = 2131165958;
    }
}
