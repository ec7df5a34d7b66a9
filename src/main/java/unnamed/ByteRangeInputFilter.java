package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class ByteRangeInputFilter implements InputFilter {
	@Override
	public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
		int i5;
		try {
			String substring = spanned.toString().substring(0, i3);
			String substring2 = spanned.toString().substring(i4);
			String charSequence2 = substring + substring2;
			String str = charSequence2.substring(0, i3) + charSequence.toString() + charSequence2.substring(i3);
			i5 = Integer.parseInt(str);
			if (i5 < 0 && charSequence2.equals("")) {
				return String.valueOf(0);
			}
			if (i5 >= 0 && i5 <= 255) {
				String spanned2 = spanned.toString();
				// Reject input while the current text still has leading zeros
				if (spanned2.replaceFirst("^0+(?!$)", "").length() < spanned2.length()) {
					return "";
				}
				return null;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Clearing the field fails to parse, but returning "" still lets the deletion through.
		return "";
	}
}
