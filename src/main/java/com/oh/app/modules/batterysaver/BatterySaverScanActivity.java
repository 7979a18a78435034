/*
 * Plays the battery-saver scan intro, then opens BatterySaverDetailActivity. onCreate fills up to
 * four dump icons with running apps' icons. onStart sets started and posts startIntroAnimation.
 * That method animates the hexagon and bubble, records the hexagon center, and launches the icon
 * animations that move toward it. After 3000 ms the content fades and goToDetail navigates, but
 * only while started is still true; onStop clears it.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.view.BatteryFlashBubbleView;
import com.oh.app.modules.batterysaver.view.HexagonBorderView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierPointEvaluator2;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ProcessManager;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BatterySaverScanActivity extends BaseActivity {
   /**
    * Hexagon center in pixels. It stays zero until startIntroAnimation sets it, and both animator
    * factories read it.
    */
   public int centerX;
   public int centerY;
   /**
    * True between onStart and onStop, so the delayed navigation is skipped once the screen has
    * stopped.
    */
   public boolean started;
   /**
    * Shared ease curve for the move, float and shrink animators. The 80 ms fades keep the default
    * interpolator.
    */
   public final Interpolator interpolator;
   public Map<Integer,View> viewCache = new LinkedHashMap<>();

   public BatterySaverScanActivity() {
      // Control points (0.33, 0) and (0.67, 1) give a symmetric ease-in-out curve.
      PathInterpolator pathInterpolator = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
      Preconditions.checkNotNull(pathInterpolator, XorDecoder.decode(new byte[]{}, new byte[]{}));
      this.interpolator = (Interpolator)pathInterpolator;
   }

   /**
    * Posted after layout so sizes and positions are real. The center must be computed before any
    * float or dump animator is built, because those read centerX and centerY.
    */
   public static final void startIntroAnimation(final BatterySaverScanActivity batterySaverScanActivity) {
      Preconditions.checkNotNullParameter(batterySaverScanActivity, XorDecoder.decode(new byte[]{}, new byte[]{}));
      HexagonBorderView hexagonBorderView = (HexagonBorderView)batterySaverScanActivity.findView(R.id.outHexagonBorderView);
      if (hexagonBorderView == null)  {
         throw null;
      }
      AnimatorSet borderSet = new AnimatorSet();
      borderSet.playTogether(hexagonBorderView.outerScaleAnimator, hexagonBorderView.rotationAnimator, hexagonBorderView.scaleHexagonAnimator, hexagonBorderView.cropScaleAnimator, hexagonBorderView.circleRotationAnimator);
      borderSet.start();
      ((BatteryFlashBubbleView)batterySaverScanActivity.findView(R.id.batteryBubbleView)).animator.start();
      // Example: a 1080 px wide root gives centerX 540, and a hexagon with top 200 and bottom 600
      // gives centerY 400.
      batterySaverScanActivity.centerX = ((ConstraintLayout)batterySaverScanActivity.findView(R.id.rootView)).getWidth() / 2;
      int firstTop = ((HexagonBorderView)batterySaverScanActivity.findView(R.id.outHexagonBorderView)).getTop();
      int lastBottom = ((HexagonBorderView)batterySaverScanActivity.findView(R.id.outHexagonBorderView)).getBottom();
      batterySaverScanActivity.centerY = (lastBottom + firstTop) / 2;
      View iconView = batterySaverScanActivity.findView(R.id.floatHexagonLeft2Image);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      // The first evaluator point is the icon position shifted by (34, -80), and the second is the
      // center shifted by (-65, -30). The icon moves for 600 ms after a 200 ms delay.
      Animator left2FloatAnimator = batterySaverScanActivity.createFloatAnimator(iconView, 34, -80, -65, -30, 600L, 200L);
      iconView = batterySaverScanActivity.findView(R.id.floatHexagonRightTopImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      Animator rightTopFloatAnimator = batterySaverScanActivity.createFloatAnimator(iconView, 0, 140, 80, -10, 900L, 640L);
      iconView = batterySaverScanActivity.findView(R.id.floatHexagonLeftBottomImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      Animator leftBottomFloatAnimator = batterySaverScanActivity.createFloatAnimator(iconView, -30, -80, -80, 10, 600L, 1780L);
      iconView = batterySaverScanActivity.findView(R.id.floatHexagonLeft1Image);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      Animator left1FloatAnimator = batterySaverScanActivity.createFloatAnimator(iconView, 60, -30, -30, -50, 600L, 2240L);
      AnimatorSet floatSet = new AnimatorSet();
      // The icons start at 200, 640, 1780 and 2240 ms because of their own delays; the set starts
      // them together.
      floatSet.playTogether(new Animator[]{left2FloatAnimator, rightTopFloatAnimator, leftBottomFloatAnimator, left1FloatAnimator});
      floatSet.start();
      iconView = batterySaverScanActivity.findView(R.id.dumpAppIconLeftBottomImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      // Moving (0+1000), shrinking (560+440) and fading (920+80) all end at 1000 ms, so the icon
      // vanishes as it arrives. The later icons end around 1640, 2200 and 2760 ms.
      batterySaverScanActivity.startDumpAnimation((View)iconView, -30, -100, -100, -70, 0L, 1000L, 560L, 440L, 920L);
      iconView = batterySaverScanActivity.findView(R.id.dumpAppIconLeftTopImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      batterySaverScanActivity.startDumpAnimation((View)iconView, 100, 0, 40, -120, 680L, 960L, 1160L, 480L, 1560L);
      iconView = batterySaverScanActivity.findView(R.id.dumpAppIconRightTopImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      batterySaverScanActivity.startDumpAnimation((View)iconView, 0, 100, 110, 20, 1160L, 1060L, 1720L, 480L, 2120L);
      iconView = batterySaverScanActivity.findView(R.id.dumpAppIconRightBottomImage);
      Preconditions.checkNotNull(iconView, XorDecoder.decode(new byte[]{}, new byte[]{}));
      batterySaverScanActivity.startDumpAnimation((View)iconView, -100, 0, -20, 110, 1820L, 940L, 2280L, 480L, 2680L);
      ExecutorHolder2.logMessage(XorDecoder.decode(new byte[]{}, new byte[]{}));
      // The 3000 ms delay outlasts the last dump icon, which ends at 2760 ms, before the 180 ms
      // fade.
      View subRootView = batterySaverScanActivity.findView(R.id.subRootView);
      // Fade out the scan content, then move on to the detail screen
      ((ConstraintLayout)subRootView).animate().alpha(0.0F).setDuration(180L).setStartDelay(3000L)
         .withEndAction(() -> goToDetail(batterySaverScanActivity)).start();
   }

   /**
    * The fade's end action can fire after the screen stopped. The isFinishing and started checks
    * skip navigation then, and finish keeps back from returning here.
    */
   public static final void goToDetail(BatterySaverScanActivity batterySaverScanActivity) {
      if (!batterySaverScanActivity.isFinishing() && batterySaverScanActivity.started) {
         batterySaverScanActivity.startActivity(new Intent(batterySaverScanActivity, BatterySaverDetailActivity.class));
         batterySaverScanActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.none);
         batterySaverScanActivity.finish();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // A missing extra becomes an empty string, so the comparison below gets a non-null value.
     String decodeXor = getIntent().getStringExtra(XorDecoder.decode(new byte[]{}, new byte[]{}));
      String write;
      if (decodeXor == null) {
         write = "";
      } else {
         write = decodeXor;
      }

      // A second extra is read only on a match. Either matching value ends in
      // ExecutorHolder2.prepare(), and other values skip it.
      if (Preconditions.areEqual(write, XorDecoder.decode(new byte[]{}, new byte[]{}))) {
         String decodeString = getIntent().getStringExtra(XorDecoder.decode(new byte[]{}, new byte[]{}));
         if (decodeString == null) {
            XorDecoder.decode(new byte[]{}, new byte[]{});
         }

         String go = getIntent().getStringExtra(XorDecoder.decode(new byte[]{}, new byte[]{}));
         if (go == null) {
            go = "";
         }

         if (Preconditions.areEqual(go, XorDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str = XorDecoder.decode(new byte[]{}, new byte[]{});
            String value = XorDecoder.decode(new byte[]{}, new byte[]{});
            String key = XorDecoder.decode(new byte[]{}, new byte[]{});
            decodeString = XorDecoder.decode(new byte[]{}, new byte[]{});
            String id = Build.BRAND;
            decodeString = XorDecoder.decode(new byte[]{}, new byte[]{});
            ExecutorHolder2.prepare();
         } else if (Preconditions.areEqual(go, XorDecoder.decode(new byte[]{}, new byte[]{}))) {
            String key2 = XorDecoder.decode(new byte[]{}, new byte[]{});
            String value2 = XorDecoder.decode(new byte[]{}, new byte[]{});
            String key3 = XorDecoder.decode(new byte[]{}, new byte[]{});
            String value3 = XorDecoder.decode(new byte[]{}, new byte[]{});
            String id2 = Build.BRAND;
            String key4 = XorDecoder.decode(new byte[]{}, new byte[]{});
            ExecutorHolder2.prepare();
         }
      }

      setContentView(R.layout.activity_battery_saver_scan);
      StatusBarTint statusBarTint = StatusBarTint.factory.from(this);
      statusBarTint.immersive();
      statusBarTint.dim();
      ViewGroup rootView = (ConstraintLayout)findView(R.id.rootView);
      // Pads the root by the status bar height so the toolbar starts below the status bar area.
      rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
      setupToolbar((Toolbar)findView(R.id.toolbar));
      // Same order as the startDumpAnimation calls, so the first running app's icon gets the
      // earliest animation.
      AppCompatImageView[] dumpIcons =
         new AppCompatImageView[]{
            (AppCompatImageView)findView(R.id.dumpAppIconLeftBottomImage),
            (AppCompatImageView)findView(R.id.dumpAppIconLeftTopImage),
            (AppCompatImageView)findView(R.id.dumpAppIconRightTopImage),
            (AppCompatImageView)findView(R.id.dumpAppIconRightBottomImage)
         };
      ArrayList<AppProcessInfo> runningApps = (ArrayList<AppProcessInfo>)ProcessManager.getRunningApps();
      int size = runningApps.size();
      int index = 0;

      // Show the icons of at most the first four running apps
      while (index < size) {
         // Stops after index 3 so only the four slots are filled. With two running apps, slots 2
         // and 3 keep whatever image they had.
         if (index > 3) {
            break;
         }
         dumpIcons[index].setImageDrawable(
            AppInfoCache.INSTANCE
               .getAppIcon(runningApps.get(index).packageName)
         );
         index++;
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The id from CommonUtils.applyMenuTitle is matched against the up button. The superclass
      // still receives the item.
      if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs on every onStart, so the intro replays each time the screen returns.
      this.started = true;
      ((ConstraintLayout)this.findView(R.id.rootView)).post(() -> {
         startIntroAnimation(this);
      });
   }

   @Override
   public void onStop() {
      super.onStop();
      // Makes a pending goToDetail do nothing.
      this.started = false;
   }

   /**
    * Starts three delayed animators on one icon: a move to just below the hexagon center, a shrink
    * to 0.3, and an 80 ms fade. Requires centerX and centerY set.
    */
   public final void startDumpAnimation(final View view, final int deltaX1, final int deltaY1, final int deltaX2, final int deltaY2, final long startFloatDelay, final long floatDuration, final long startShatterDelay, final long shatterDuration, final long startFadeDelay) {
      PointF startPoint = new PointF(view.getX() + CollectionUtils.toFloat(deltaX1), view.getY() + CollectionUtils.toFloat(deltaY1));
      PointF endPoint = new PointF((float)this.centerX + CollectionUtils.toFloat(deltaX2), (float)this.centerY + CollectionUtils.toFloat(deltaY2));
      BezierPointEvaluator2 bezierPointEvaluator = new BezierPointEvaluator2(startPoint, endPoint);
      // Subtracting half the icon's size centers it on the target, and 7 dp lowers it. Example:
      // centerX 540 and a 100 px icon give x 490.
      Object[] points = new Object[]{new PointF(view.getX(), view.getY()), new PointF((float)this.centerX - view.getWidth() / 2, (float)this.centerY - view.getHeight() / 2 + CollectionUtils.dpToPx(7))};
      ValueAnimator moveAnimator = ValueAnimator.ofObject(bezierPointEvaluator, points);
      moveAnimator.setDuration(floatDuration);
      moveAnimator.setInterpolator(this.interpolator);
      moveAnimator.addUpdateListener(animation -> updatePosition(view, animation));
      moveAnimator.setStartDelay(startFloatDelay);
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.3F});
      scaleAnimator.setDuration(shatterDuration);
      scaleAnimator.setInterpolator(this.interpolator);
      scaleAnimator.addUpdateListener(animation -> updateScale(view, animation));
      scaleAnimator.setStartDelay(startShatterDelay);
      ValueAnimator fadeAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
      fadeAnimator.setDuration(80L);
      fadeAnimator.addUpdateListener(animation -> updateAlpha(view, animation));
      fadeAnimator.setStartDelay(startFadeDelay);
      AnimatorSet dumpSet = new AnimatorSet();
      dumpSet.playTogether(new Animator[]{moveAnimator, scaleAnimator, fadeAnimator});
      dumpSet.start();
   }

   /**
    * Places the view's top-left at the frame's PointF; a null value throws NullPointerException.
    */
   public static final void updatePosition(View view, ValueAnimator it) {
      Object animValue = it.getAnimatedValue();
      if (animValue == null) {
         throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         PointF point = (PointF)animValue;
         view.setX(point.x);
         view.setY(point.y);
      }
   }

   public static final void updateAlpha(View view, ValueAnimator it) {
      Object animValue = it.getAnimatedValue();
      if (animValue == null) {
         throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         float value = ((Float)animValue).floatValue();
         view.setAlpha(value);
      }
   }

   public static final void updateScale(View view, ValueAnimator it) {
      Object animValue = it.getAnimatedValue();
      if (animValue == null) {
         throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         float value = ((Float)animValue).floatValue();
         view.setScaleX(value);
         animValue = it.getAnimatedValue();
         if (animValue == null) {
            throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
         } else {
            value = ((Float)animValue).floatValue();
            view.setScaleY(value);
         }
      }
   }

   /**
    * Returns the animator unstarted for the caller's set. Its end point is the outer hexagon
    * view's own center, from its x, y and size.
    */
   public final Animator createFloatAnimator(final View view, final int deltaX1, final int deltaY1, final int deltaX2, final int deltaY2, final long floatDuration, final long startDelay) {
      PointF startPoint = new PointF(view.getX() + CollectionUtils.toFloat(deltaX1), view.getY() + CollectionUtils.toFloat(deltaY1));
      PointF endPoint = new PointF((float)this.centerX + CollectionUtils.toFloat(deltaX2), (float)this.centerY + CollectionUtils.toFloat(deltaY2));
      BezierPointEvaluator2 bezierEvaluator = new BezierPointEvaluator2(startPoint, endPoint);
      Object[] points = new Object[]{new PointF(view.getX(), view.getY()), new PointF(((HexagonBorderView)this.findView(R.id.outHexagonBorderView)).getX() + ((HexagonBorderView)this.findView(R.id.outHexagonBorderView)).getWidth() / 2, ((HexagonBorderView)this.findView(R.id.outHexagonBorderView)).getY() + ((HexagonBorderView)this.findView(R.id.outHexagonBorderView)).getHeight() / 2)};
      ValueAnimator animator = ValueAnimator.ofObject(bezierEvaluator, points);
      animator.addUpdateListener(animation -> updateFadeMove(view, animation));
      Preconditions.checkNotNull(animator, XorDecoder.decode(new byte[]{}, new byte[]{}));
      animator.addListener(new BatterySaverScanActivity$AnimationStartVisibilityListener(view));
      animator.setDuration(floatDuration);
      animator.setInterpolator(this.interpolator);
      animator.setStartDelay(startDelay);
      return animator;
   }

   /**
    * Alpha and scale both follow 1 minus the fraction; at 0.25 each is 0.75, and at the end each
    * is 0.
    */
   public static final void updateFadeMove(View view, ValueAnimator it) {
      Object animValue = it.getAnimatedValue();
      if (animValue == null) {
         throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         PointF point = (PointF)animValue;
         float value = 1.0F - it.getAnimatedFraction();
         view.setAlpha(value);
         value = 1.0F - it.getAnimatedFraction();
         view.setScaleX(value);
         value = 1.0F - it.getAnimatedFraction();
         view.setScaleY(value);
         view.setX(point.x);
         view.setY(point.y);
      }
   }

   // Looks up a view by id, caching hits for later calls
   public View findView(int id) {
      Map<Integer,View> cache = this.viewCache;
      View view = cache.get(id);
      // Misses are not cached, so a null lookup, such as one before setContentView, is retried
      // next call.
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      }

      return view;
   }
}
