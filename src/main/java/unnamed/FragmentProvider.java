/*
 * A serializable factory that builds an AudioPickerBaseFragment from a Bundle and supplies its
 * tag, plus two extras key constants.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public interface FragmentProvider extends Serializable {
    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";
    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.ObFragmentProvider";

    AudioPickerBaseFragment createFragment(Bundle bundle);

    String getTag();
}
