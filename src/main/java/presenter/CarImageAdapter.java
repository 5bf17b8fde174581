/*
 * Binds each image URL string to one list row. Glide fetches the picture as a Bitmap at its
 * original pixel size. When it arrives, the ImageView's layout params are rewritten so the image
 * spans the screen width less 40dp, with a height that keeps the picture's aspect ratio.
 */
package presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.ych.R;
import com.ralvadex.ych.base.adapter.BaseWrapperItemViewBinder;
import com.ralvadex.ych.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class CarImageAdapter extends BaseWrapperItemViewBinder<String, BaseWrapperMultiTypeViewHolder> {

    public CarImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ych_view_payment_car_img;
    }

    /**
     * The bitmap is cleared first so a recycled row does not keep showing the previous item's
     * picture while the new one loads.
     */
    @Override
    protected void onBindViewHolder(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull String url) {
        ((ImageView)holder.findView(R.id.iv_car_image)).setImageBitmap(null);
        // SIZE_ORIGINAL makes Glide decode without downscaling, so getWidth and getHeight below
        // are the source dimensions used for the ratio.
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL))
                .into(new BitmapImageViewTarget((ImageView)holder.findView(R.id.iv_car_image)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setBitmap(resource,transition);
                    }

                    public void setBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //获取原图的宽高
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        //宽度为屏幕宽减去边距，高度按原图比例缩放
                        ViewGroup.LayoutParams lp = holder.findView(R.id.iv_car_image).getLayoutParams();
                        lp.width = (DensityUtils2.getScreenWidth()- DensityUtils2.dp2px(40.0F));
                        // Example: an 800x600 picture with a computed width of 960 px gives 960 *
                        // 0.75 = 720; the int cast drops any fraction.
                        lp.height = (int) (lp.width * ((float) height / (float) width));
                        // Assigning the params back makes the view take the new size; editing the
                        // params object alone does not request a new layout.
                        holder.findView(R.id.iv_car_image).setLayoutParams(lp);
                        ((ImageView)holder.findView(R.id.iv_car_image)).setImageBitmap(resource);
                    }
                });

    }
}
