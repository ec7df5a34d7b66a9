/*
 * Keeps an edit only when the resulting text parses as an integer from 0 to 255 and the current
 * text has no leading zeros; a null return keeps the edit, an empty string drops it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class ByteRangeInputFilter implements InputFilter {
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int value;
		try {
			String before = dest.toString().substring(0, dstart);
			String after = dest.toString().substring(dend);
			String rest = before + after;
			// For dest "25" with source "5" typed at the end, newText is "255" and passes; typing
			// "6" gives 256 and the edit is dropped.
			String newText = rest.substring(0, dstart) + source.toString() + rest.substring(dstart);
			value = Integer.parseInt(newText);
			if (value < 0 && rest.equals("")) {
				return String.valueOf(0);
			}
			if (value >= 0 && value <= 255) {
				String current = dest.toString();
				// Reject input while the current text still has leading zeros
				if (current.replaceFirst("^0+(?!$)", "").length() < current.length()) {
					return "";
				}
				return null;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "";
	}
}
