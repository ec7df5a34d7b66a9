/*
 * Holds the views of one gradient list row. They are looked up once in the constructor so binding
 * code can reuse them: the gradient image, the selection card and its check image, and the pro
 * label. It also keeps its adapter, and the constructor leaves gradientDrawable null.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

public final class GradientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView gradientImage;
    public final ImageView proLabelImage;
    public final CardView selectCard;
    public final ImageView selectRightImage;
    public GradientDrawable gradientDrawable;
    public final GradientAdapter adapter;

    public GradientViewHolder(GradientAdapter gradientAdapter, View view) {
        super(view);
        this.adapter = gradientAdapter;
        this.gradientImage = (ImageView) view.findViewById(R.id.layGradient);
        this.selectCard = (CardView) view.findViewById(R.id.laySelectGradient);
        this.selectRightImage = (ImageView) view.findViewById(R.id.imgSelectRight);
        this.proLabelImage = (ImageView) view.findViewById(R.id.proLabel);
    }
}
