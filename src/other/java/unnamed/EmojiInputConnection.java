/*
 * Wraps an EditText's InputConnection so that surrounding-text deletes go through C4.F first and
 * reach the wrapped connection only when C4.F returns false. The constructor writes two extras
 * into outAttrs only when Mk.k is non-null and Mk.a().b() returns 1; otherwise outAttrs is left
 * untouched.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView textView;
    public final C4 emojiProcessor;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo outAttrs) {
        // false makes the wrapper immutable, so its target cannot be swapped later through
        // setTarget.
        super(inputConnection, false);
        C4 processor=new C4(26);
        textView = editText;
        emojiProcessor = processor;

        if (Mk.k != null) {
            Mk mk = Mk.a();
            if (mk.b() == 1) {
                if (outAttrs != null) {
                    // EditorInfo.extras may be null, so a Bundle is created before the puts.
                    if (outAttrs.extras == null) {
                        outAttrs.extras = new Bundle();
                    }
                    Ik internal = mk.e;
                    a30 metadata = (HB) internal.c.b;
                    int metadataVersion = metadata.a(4);
                    // When metadata.a(4) returns 0 the version written is 0; otherwise an int is
                    // read from the ByteBuffer at that value plus metadata.a.
                    outAttrs.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                            metadataVersion != 0 ? ((ByteBuffer) metadata.d).getInt(metadataVersion + metadata.a) : 0);
                    outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
                }
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int inLength, int outLength) {
        Editable editable = textView.getEditableText();
        // The short-circuit means the wrapped connection is asked to delete only when C4.F did not
        // handle it.
        return C4.F(this, editable, inLength, outLength, false) || super.deleteSurroundingText(inLength, outLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int inLength, int outLength) {

        Editable editable = textView.getEditableText();
        // Same path with the final flag true; under the InputConnection contract these lengths
        // count code points rather than UTF-16 units.
        return C4.F(this, editable, inLength, outLength, true) || super.deleteSurroundingTextInCodePoints(inLength, outLength);
    }
}
