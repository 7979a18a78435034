/*
 * Full-screen guide that explains a permission step with a Lottie animation and a caption, then
 * closes when the user touches it. onCreate reads a serializable GuideData.Item from the launching
 * intent and fills the app label into its title and optional secondary text. It then picks the
 * animation's aspect ratio from its name and starts playback, forward or reversed depending on the
 * item's mode. The views are looked up in onCreate and kept in fields; setSoftwareRenderMode,
 * onTouchDismiss and onDestroy read those fields and throw if onCreate has not assigned them.
 */
package com.oh.app.permission;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.oh.app.common.R;

import java.io.Serializable;
import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.DefaultFontDelegate;
import nc.renaelcrepus.tna.clean.GuideData;
import nc.renaelcrepus.tna.clean.PermissionTouchListener;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StringUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PermissionGuideActivity extends BaseActivity {

    /**
     * Intent extra key under which the launcher passes the GuideData.Item; onCreate throws
     * NullPointerException when the extra is absent.
     */
    public static final String EXTRA_GUIDE_DATA = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public View touchView;
    public LottieAnimationView lottieView;

    public PermissionGuideActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Runs once the Lottie composition has loaded and switches the view to software rendering.
     */
    public static final void setSoftwareRenderMode(PermissionGuideActivity activity, LottieComposition parseContext) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LottieAnimationView lottieAnimationView = activity.lottieView;
        if (lottieAnimationView == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
    }

    /**
     * Forwards a touch as a click on the touch view, then closes the activity with no exit
     * transition (both animation ids are 0). Returning true marks the touch as consumed.
     */
    public static final boolean onTouchDismiss(PermissionGuideActivity activity, View v, MotionEvent event) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = activity.touchView;
        if (view != null) {
            view.performClick();
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return true;
        }
        Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        // Both values are sets of system UI visibility flags. The API 23 value is the older one
        // plus one extra bit (9472 = 1280 + 8192), which is why it is gated on the version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(9472);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(1280);
        }
        // Color 0 is fully transparent, so the layout shows through the status bar.
        getWindow().setStatusBarColor(0);
        View findViewById = findViewById(R.id.touch_view);
        Preconditions.checkNotNullExpressionValue(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.touchView = findViewById;
        View findViewById2 = findViewById(R.id.lottie_view);
        Preconditions.checkNotNullExpressionValue(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.lottieView = (LottieAnimationView) findViewById2;
        // The app label is the text substituted into the title and secondary strings and also
        // given to one of the animation's text layers.
        String appName = getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_GUIDE_DATA);
        if (serializableExtra == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The cast throws ClassCastException if the extra is any other Serializable type.
        GuideData.Item item = (GuideData.Item) serializableExtra;
        String title = item.getTitle();
        // The formatted title is written back into the item before it is shown, so later getTitle
        // calls return the substituted text; a null title stays null.
        item.setTitle(title == null ? null : StringUtils.formatText(title, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), appName, false, 4));
        ((TextView) findViewById(R.id.tv_desc)).setText(item.getTitle());
        String animationName = item.getAnimationName();
        // The animation name is required, because it selects the layout ratio and forms the asset
        // path below.
        Preconditions.checkNotNull(animationName);
        ConstraintLayout.LayoutParams layoutParams;
        String dimensionRatio;
        // The name's prefix picks which of two dimension ratios the Lottie view gets. Both
        // branches require the view to sit in a ConstraintLayout, because its layout params are
        // cast to ConstraintLayout.LayoutParams.
        if (StringUtils.startsWithPrefix(animationName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) {
            LottieAnimationView lottieAnimationView = this.lottieView;
            if (lottieAnimationView == null) {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            ViewGroup.LayoutParams params = lottieAnimationView.getLayoutParams();
            if (params == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            layoutParams = (ConstraintLayout.LayoutParams) params;
            dimensionRatio = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        } else {
            LottieAnimationView lottieAnimationView = this.lottieView;
            if (lottieAnimationView == null) {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            ViewGroup.LayoutParams params = lottieAnimationView.getLayoutParams();
            if (params == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            layoutParams = (ConstraintLayout.LayoutParams) params;
            dimensionRatio = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        // The ratio is written into the view's existing params object during onCreate, before the
        // first layout pass, so no setLayoutParams call follows.
        layoutParams.dimensionRatio = dimensionRatio;
        LottieAnimationView lottieAnimationView3 = this.lottieView;
        if (lottieAnimationView3 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Folder in the app's assets from which the animation's image layers are loaded.
        lottieAnimationView3.setImageAssetsFolder(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LottieAnimationView lottieAnimationView4 = this.lottieView;
        if (lottieAnimationView4 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The asset file name is the item's animation name wrapped in a fixed prefix and suffix.
        lottieAnimationView4.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + item.getAnimationName()
                + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LottieAnimationView lottieAnimationView5 = this.lottieView;
        if (lottieAnimationView5 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The render mode is switched only after loading; the listener calls setSoftwareRenderMode
        // with this activity.
        lottieAnimationView5.addLottieOnCompositionLoadedListener(composition -> setSoftwareRenderMode(this, composition));
        LottieAnimationView lottieAnimationView6 = this.lottieView;
        if (lottieAnimationView6 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Lets Lottie render merge-path shapes, which it skips by default.
        lottieAnimationView6.enableMergePathsForKitKatAndAbove(true);
        LottieAnimationView lottieAnimationView7 = this.lottieView;
        if (lottieAnimationView7 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Supplies the typefaces for text layers in the animation.
        lottieAnimationView7.setFontAssetDelegate(new DefaultFontDelegate());
        // A TextDelegate is attached only when secondary text exists. It replaces the text of two
        // named text layers, one with the formatted secondary string and one with the app label.
        if (item.getSecondary() != null) {
            String secondary = item.getSecondary();
            item.setSecondary(secondary == null ? null : StringUtils.formatText(secondary, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), appName, false, 4));
            LottieAnimationView lottieAnimationView8 = this.lottieView;
            if (lottieAnimationView8 == null) {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            TextDelegate lottieAnimateDelegate = new TextDelegate(lottieAnimationView8);
            LottieAnimationView lottieAnimationView9 = this.lottieView;
            if (lottieAnimationView9 == null) {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            lottieAnimationView9.setTextDelegate(lottieAnimateDelegate);
            lottieAnimateDelegate.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), item.getSecondary());
            lottieAnimateDelegate.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), appName);
        }
        // When the mode matches, a negative speed plays the animation backwards from its end.
        if (Preconditions.checkEquals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), item.getMode())) {
            LottieAnimationView lottieAnimationView10 = this.lottieView;
            if (lottieAnimationView10 == null) {
                Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            lottieAnimationView10.setSpeed(-1.0f);
        }
        LottieAnimationView lottieAnimationView11 = this.lottieView;
        if (lottieAnimationView11 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        lottieAnimationView11.playAnimation();
        View view = this.touchView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        view.setOnTouchListener(new PermissionTouchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels playback so the animation stops updating once the activity is gone; throws if
        // onCreate never assigned the view.
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        } else {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
