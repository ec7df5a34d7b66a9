/*
 * A fragment page showing eight user-guide images. onAttach creates the image loader, onCreateView
 * inflates the layout and binds four guide and four icon ImageViews, and onViewCreated asks the
 * loader to fill each view with a drawable. The code relies on the fragment lifecycle running
 * these three methods in that order, because imageLoader and the views stay null until their
 * method has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.digitalvideobrochuremaker.R;

public class UserGuideThreeFragment extends BaseFragment {
    public Analytics imageLoader;
    public ImageView guide4, guide3, guide2, guide1;
    public ImageView icon4, icon3, icon2, icon1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_user_guide_three, container, false);

        guide4 = v.findViewById(R.id.btnGuide4);
        guide3 = v.findViewById(R.id.btnGuide3);
        guide2 = v.findViewById(R.id.btnGuide2);
        guide1 = v.findViewById(R.id.btnGuide1);

        icon4 = v.findViewById(R.id.btnIcon4);
        icon3 = v.findViewById(R.id.btnIcon3);
        icon2 = v.findViewById(R.id.btnIcon2);
        icon1 = v.findViewById(R.id.btnIcon1);

        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Icon N and guide N share a subject; each guide uses the underscore-suffixed variant of
        // its icon's drawable.
        imageLoader.loadImage(icon1, R.drawable.ic_user_guide_graphics);
        imageLoader.loadImage(icon2, R.drawable.ic_user_guide_shape);
        imageLoader.loadImage(icon3, R.drawable.ic_user_guide_text_art);
        imageLoader.loadImage(icon4, R.drawable.ic_user_guide_my_art);
        imageLoader.loadImage(guide1, R.drawable.ic_user_guide_graphics_);
        imageLoader.loadImage(guide2, R.drawable.ic_user_guide_shape_);
        imageLoader.loadImage(guide3, R.drawable.ic_user_guide_text_art_);
        imageLoader.loadImage(guide4, R.drawable.ic_user_guide_my_art_);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Built from the activity field rather than from the context argument.
        imageLoader = new Analytics(activity);
    }
}
