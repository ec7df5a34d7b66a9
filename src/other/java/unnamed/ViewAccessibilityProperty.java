/*
 * Reads, writes and compares one accessibility property of a view, chosen by variant: 0 an
 * accessibility-focusable flag, 1 accessibility text, 2 an accessibility label through the API
 * helper, and any other value a content-invalid flag. The constructor fills the inherited key,
 * type, value and tag fields. hasChanged compares values in the form that getValue returns for the
 * same variant.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewAccessibilityProperty extends ViewPropertyAccessor {

    public final int variant;

    public ViewAccessibilityProperty(int key, Class type, int value, int tag, int variant) {
        // The base constructor receives 0, and the remaining inherited fields are assigned
        // directly afterwards.
        super(0);
        this.key = key;
        this.type = type;
        this.value = value;
        this.tag = tag;
        this.variant = variant;
    }

    @Override
    public final boolean hasChanged(Object a, Object b) {
        switch (variant) {
            case 0:
            {
                Boolean wasFocusable = (Boolean) a;
                Boolean isFocusable = (Boolean) b;
                // null counts as false, so null and FALSE are reported as unchanged; for example,
                // a = null and b = TRUE is reported as a change.
                boolean a2 = (wasFocusable != null) && wasFocusable;
                boolean b2 = (isFocusable != null) && isFocusable;
                return a2 != b2;
            }
            case 1: {
                CharSequence a2 = (CharSequence) a;
                CharSequence b2 = (CharSequence) b;
                // TextUtils.equals compares text content and treats two nulls as equal, so
                // replacing a string with an equal string is not a change.
                return !TextUtils.equals(a2, b2);
            }
            case 2: {
                CharSequence a3 = (CharSequence) a;
                CharSequence b3 = (CharSequence) b;
                return !TextUtils.equals(a3, b3);
            }
            default: {
                Boolean wasContentInvalid = (Boolean) a;
                Boolean isContentInvalid = (Boolean) b;
                // Uses the same null-as-false rule as variant 0.
                boolean a4 = wasContentInvalid != null && wasContentInvalid;
                boolean b4 = isContentInvalid != null && isContentInvalid;
                return a4 != b4;
            }
        }
    }

    @Override
    public final Object getValue(View view) {
        switch (variant) {
            case 0:
                return ViewCompatHelper.isAccessibilityFocusable(view);
            case 1:
                return ViewCompatHelper.getAccessibilityText(view);
            case 2:
                return ViewCompatHelperApi.getAccessibilityLabel(view);
            default:
                return ViewCompatHelper.isContentInvalid(view);
        }
    }

    @Override
    public final void setValue(View view, Object value) {
        // The value must already have the type this variant reads, Boolean or CharSequence, or the
        // cast throws.
        switch (variant) {
            case 0:
                ViewCompatHelper.setAccessibilityFocusable(view, (Boolean) value);
                break;
            case 1:
                ViewCompatHelper.setAccessibilityText(view, (CharSequence) value);
                break;
            case 2:
                ViewCompatHelperApi.setAccessibilityLabel(view, (CharSequence) value);
                break;
            default:
                ViewCompatHelper.setContentInvalid(view, (Boolean) value);
                break;
        }
    }
}
