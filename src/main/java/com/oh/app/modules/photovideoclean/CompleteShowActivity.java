/*
 * Shows a full-screen photo pager and a thumbnail strip side by side, both reading the same static
 * PreviewState: its items, its count, its current index and its current item. Selecting a page in
 * the pager, or letting the strip settle on an item, goes through updatePosition. updatePosition
 * writes PreviewState.currentIndex and refreshes the toolbar counter and the size label. The
 * handler for that view then moves the other view to the same index. Tapping a thumbnail moves
 * both views through PositionListener. The bottom button opens a confirmation dialog, and
 * confirming deletes the current item on a background executor.
 */
package com.oh.app.modules.photovideoclean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.view.SafeViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AlertDialogCompat;
import nc.renaelcrepus.tna.clean.AppUtils;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DeleteCallbackImpl;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.ImageLoader;
import nc.renaelcrepus.tna.clean.ImageOptions;
import nc.renaelcrepus.tna.clean.ImageRequest;
import nc.renaelcrepus.tna.clean.ImageRequestManager;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.MediaDeleter;
import nc.renaelcrepus.tna.clean.PhotoImageView;
import nc.renaelcrepus.tna.clean.PreviewState;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CompleteShowActivity extends BaseActivity {
   public final Handler handler = new Handler();
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Assigned in onCreate and only read there; null before onCreate runs.
    */
   public PhotoPagerAdapter pagerAdapter;
   public NavigationAdapter navigationAdapter;

   /**
    * Inflates the custom layout and wires its two buttons: fn cancels and xo confirms. It then
    * fills the builder's params directly and shows the dialog through displayDialog. The window is
    * sized afterwards to the screen width minus dpToPx(48) and a fixed dpToPx(216) height.
    */
   public static final void showDeleteDialog(CompleteShowActivity activity, View view) {
      View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_photos, null);
      dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.fn).setOnClickListener(clicked -> onDeleteCanceled(activity, clicked));
      dialogView.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).setOnClickListener(clicked -> onDeleteConfirmed(activity, clicked));
      AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(activity, R.style.custom_dialog);
      // custom content view, cancelable dialog
      AlertDialogBuilder.Params params = builder.params;
      params.mView = dialogView;
      // A zero layout resource id together with mView makes the builder use the inflated view as
      // the dialog content.
      params.mViewLayoutResId = 0;
      params.mViewSpacingSpecified = false;
      params.mCancelable = true;
      Dialog dialog = builder.create();
      activity.displayDialog(dialog);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setLayout(BitmapConverter.getScreenWidth() - AppUtils.dpToPx(48), AppUtils.dpToPx(216));
      }
   }

   /**
    * Called when the thumbnail strip settles on an item. PreviewState is updated first, so the
    * pager is moved to the index that updatePosition has just stored.
    */
   public static final void onItemChanged(CompleteShowActivity activity, RecyclerView.ViewHolder holder, int position) {
      activity.updatePosition(position);
      ViewPager pager = (SafeViewPager)activity.findCachedView(R.id.viewPager);
      PreviewState state = PreviewState.instance;
      pager.setCurrentItem(PreviewState.currentIndex);
   }

   /**
    * The current item is read when the user confirms, before the executor runs. A later swipe
    * therefore does not change which item gets deleted. Deletion runs on ExecutorHolder.executor,
    * off the main thread, and reports to a DeleteCallbackImpl that holds this activity.
    */
   public static final void onDeleteConfirmed(CompleteShowActivity activity, View view) {
      activity.closeDialog();
      ScanResultItem[] items = new ScanResultItem[1];
      PreviewState state = PreviewState.instance;
      items[0] = PreviewState.getCurrentItem();
      ArrayList list = AppUtils.arrayListOf(items);
      MediaDeleter.Callback callback = new DeleteCallbackImpl(activity);
      ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
      ExecutorHolder.executor.execute(() -> MediaDeleter.delete(list, callback));
   }

   public static final void onDeleteCanceled(CompleteShowActivity activity, View view) {
      activity.closeDialog();
   }

   /**
    * Called from the pager's onPageSelected, before the strip is scrolled to match.
    */
   public static final void onPageChanged(CompleteShowActivity activity, int position) {
      activity.updatePosition(position);
   }

   /**
    * Stores the index and shows it one-based against the total. Example: position 0 of 12 items
    * sets the title to "1/12". The size label shows the formatted size of PreviewState's current
    * item, so the index must be stored before that item is read.
    */
   public final void updatePosition(int position) {
      PreviewState state = PreviewState.instance;
      PreviewState.currentIndex = position;
      Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolbar);
      state = PreviewState.instance;
      int shownIndex = PreviewState.currentIndex + 1;
      state = PreviewState.instance;
      toolbar.setTitle(shownIndex + "/" + PreviewState.getCount());
      TextView sizeView = (TextView)this.findCachedView(R.id.photoSizeTitleView);
      ByteSizeFormatter formatter = ByteSizeFormatter.instance;
      state = PreviewState.instance;
      sizeView.setText(formatter.format(PreviewState.getCurrentItem().size, true));
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_complete_show);
      this.setToolbar((Toolbar)((Toolbar)this.findCachedView(R.id.toolbar)));
      StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
      Context context = this;
      StatusBarTint statusBarTint = factory.create(this);
      statusBarTint.makeStatusBarTransparent();
      statusBarTint.dim();
      factory = StatusBarTint.factory;
      View rootView = (ConstraintLayout)this.findCachedView(R.id.root_view);
      factory = StatusBarTint.factory;
      rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
      // Both adapters are created here, before the views that use them are configured.
      this.pagerAdapter = new PhotoPagerAdapter();
      SafeViewPager viewPager = (SafeViewPager)this.findCachedView(R.id.viewPager);
      PhotoPagerAdapter photoPagerAdapter = this.pagerAdapter;
      if (photoPagerAdapter == null) {
         Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[0], new byte[0]));
      }

      viewPager.setAdapter(photoPagerAdapter);
      ((SafeViewPager)this.findCachedView(R.id.viewPager)).setOffscreenPageLimit(3);
      SafeViewPager currentPager = (SafeViewPager)this.findCachedView(R.id.viewPager);
      PreviewState state = PreviewState.instance;
      // Opens at the index already held in PreviewState. The page listener is added only after
      // this line, so this first positioning does not go through onPageChanged.
      currentPager.setCurrentItem(PreviewState.currentIndex);
      ((SafeViewPager)this.findCachedView(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         public void onPageScrollStateChanged(int scrollState) {
         }

         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         // Updates the shared state, then jumps the strip straight to the same index without
         // animation.
         public void onPageSelected(int position) {
            onPageChanged(CompleteShowActivity.this, position);
            DiscreteScrollView scrollView = (DiscreteScrollView)CompleteShowActivity.this.findCachedView(R.id.discreteScrollView);
            RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
            if (layoutManager != null) {
               PreviewState previewState = PreviewState.instance;
               layoutManager.scrollToPosition(PreviewState.currentIndex);
            }

         }
      });
      // Kotlin Function1 handed to NavigationAdapter and run when a thumbnail is tapped. The
      // generic invoke unboxes the Number and calls the int version. The int version scrolls the
      // strip and sets the pager to the tapped position, skipping any view that is not found.
      // updatePosition then runs through the existing listeners.
      final class PositionListener extends Lambda implements Function1 {
         public Object invoke(Object position) {
            return this.invoke(((Number)position).intValue());
         }

         public final Unit invoke(int position) {
            RecyclerView scrollView = (DiscreteScrollView)CompleteShowActivity.this.findCachedView(R.id.discreteScrollView);
            if (scrollView != null) {
               RecyclerView.LayoutManager layoutManager = scrollView.getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.scrollToPosition(position);
               }
            }

            SafeViewPager pager = (SafeViewPager)CompleteShowActivity.this.findCachedView(R.id.viewPager);
            if (pager != null) {
               pager.setCurrentItem(position);
            }

            return Unit.INSTANCE;
         }

         PositionListener() {
            super(1);
         }
      }

      this.navigationAdapter = new NavigationAdapter((Function1)(new PositionListener()));
      DiscreteScrollView scrollView = (DiscreteScrollView)this.findCachedView(R.id.discreteScrollView);
      // Items take 150 ms to settle, and a fling can carry the strip across several thumbnails.
      scrollView.setItemTransitionTimeMillis(150);
      scrollView.setSlideOnFling(true);
      scrollView = (DiscreteScrollView)this.findCachedView(R.id.discreteScrollView);
      NavigationAdapter adapter = this.navigationAdapter;
      if (adapter == null) {
         Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[0], new byte[0]));
      }

      scrollView.setAdapter(adapter);
      // The strip starts on the same index as the pager.
      RecyclerView.LayoutManager layoutManager = ((DiscreteScrollView)this.findCachedView(R.id.discreteScrollView)).getLayoutManager();
      if (layoutManager != null) {
         PreviewState previewState = PreviewState.instance;
         layoutManager.scrollToPosition(PreviewState.currentIndex);
      }

      ((DiscreteScrollView)this.findCachedView(R.id.discreteScrollView)).addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
         // Forwards to onItemChanged, which syncs the state and the pager.
         public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
            onItemChanged(CompleteShowActivity.this, holder, position);
         }
      });
      ((TextView)this.findCachedView(R.id.bottomButton)).setOnClickListener(clicked -> showDeleteDialog(this, clicked));

   }

   /**
    * The toolbar's up arrow (android.R.id.home) finishes the activity; the item is always passed
    * on to the superclass as well.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      if (CommonUtils.applyMenuTitle(new byte[0], new byte[0], item) == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Same lazy cache as in other activities: hits come from viewCache, and a null result from
    * findViewById is not stored.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   /**
    * Builds each page on demand from PreviewState. Nothing is kept in the adapter, so the pages
    * always reflect the current items and count.
    */
   public final class PhotoPagerAdapter extends PagerAdapter {

      public int getCount() {
         PreviewState state = PreviewState.instance;
         return PreviewState.getCount();
      }

      public boolean isViewFromObject(View view, Object object) {
         Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
         Preconditions.checkParameterIsNotNull(object, XorDecoder.decodeXor(new byte[0], new byte[0]));
         // instantiateItem returns the page view itself, so the view is its own key.
         return Preconditions.areEqual(view, object);
      }

      public void destroyItem(ViewGroup container, int position, Object object) {
         Preconditions.checkParameterIsNotNull(container, XorDecoder.decodeXor(new byte[0], new byte[0]));
         Preconditions.checkParameterIsNotNull(object, XorDecoder.decodeXor(new byte[0], new byte[0]));
         container.removeView((View)object);
      }

      /**
       * Shows an empty FrameLayout placeholder when the position is outside 0..count-1 or the item
       * has no path. That way the pager still gets a page object to add and later remove.
       * Otherwise it loads the image at the item's path, resized to a square the width of the
       * screen and center-cropped.
       */
      public Object instantiateItem(ViewGroup cont, int position) {
         Preconditions.checkParameterIsNotNull(cont, XorDecoder.decodeXor(new byte[0], new byte[0]));
         if (position >= 0) {
            PreviewState state = PreviewState.instance;
            if (position < PreviewState.getCount()) {
               state = PreviewState.instance;
               // The shared item list is copied before indexing, and position is read from that
               // copy.
               ArrayList items = new ArrayList<>(PreviewState.items);
               String path = ((ScanResultItem)items.get(position)).path;
               if (TextUtils.isEmpty(path)) {
                  FrameLayout emptyLayout = new FrameLayout(cont.getContext());
                  cont.addView(emptyLayout);
                  return emptyLayout;
               }

               PhotoImageView imageView = new PhotoImageView(cont.getContext());
               int screenWidth = BitmapConverter.getScreenWidth();
               int size = screenWidth / 1;
               ((ImageRequest)((ImageRequest)ImageLoader.with(cont.getContext()).load(path).override(size, size)).apply(ImageOptions.CENTER_CROP)).into(imageView);
               cont.addView(imageView);
               return imageView;
            }
         }

         FrameLayout layout = new FrameLayout(cont.getContext());
         cont.addView(layout);
         return layout;
      }

      public int getItemPosition(Object object) {
         Preconditions.checkParameterIsNotNull(object, XorDecoder.decodeXor(new byte[0], new byte[0]));
         // -2 is PagerAdapter.POSITION_NONE. Whenever notifyDataSetChanged is called, every
         // existing page is treated as gone and rebuilt from PreviewState.
         return -2;
      }

      public PhotoPagerAdapter() {
         super();
      }
   }

   /**
    * Thumbnail strip adapter. It has one square image per PreviewState item, and a tap on it is
    * reported through onSelect.
    */
   public final class NavigationAdapter extends RecyclerView.Adapter {
      public final Function1<Integer, Unit> onSelect;


      public int getItemCount() {
         PreviewState state = PreviewState.instance;
         return PreviewState.getCount();
      }

      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Preconditions.checkParameterIsNotNull(parent, XorDecoder.decodeXor(new byte[0], new byte[0]));
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_show_navigation, parent, false);
         Preconditions.checkNotNull(itemView, XorDecoder.decodeXor(new byte[0], new byte[0]));
         return new NavigationViewHolder(itemView);
      }

      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         NavigationViewHolder navigationHolder = (NavigationViewHolder)holder;
         Preconditions.checkParameterIsNotNull(navigationHolder, XorDecoder.decodeXor(new byte[0], new byte[0]));
         int screenWidth = BitmapConverter.getScreenWidth();
         // Thumbnails are a quarter of the screen width, e.g. 1080 px gives a 270 x 270 request.
         int size = screenWidth / 4;
         // Images are requested through the application context rather than the parent view's
         // context.
         ImageRequestManager requestManager = ImageLoader.with(BaseApplication.appContext);
         PreviewState state = PreviewState.instance;
         ArrayList items = new ArrayList<>(PreviewState.items);
         String path = ((ScanResultItem)items.get(position)).path;
         ((ImageRequest)((ImageRequest)requestManager.load(path).override(size, size)).apply(ImageOptions.CENTER_CROP)).into(navigationHolder.imageView);
         // The listener captures the position given at bind time; a rebind replaces it.
         navigationHolder.imageView.setOnClickListener(clicked -> onItemClick(this, position, clicked));
      }

      /**
       * Forwards the tapped position to onSelect, which is the activity's PositionListener.
       */
      public static final void onItemClick(NavigationAdapter adapter, int position, View it) {
         Preconditions.checkParameterIsNotNull(adapter, XorDecoder.decodeXor(new byte[0], new byte[0]));
         adapter.onSelect.invoke(position);
      }

      public NavigationAdapter(Function1<? super Integer, Unit> onSelect) {
         super();
         Preconditions.checkParameterIsNotNull(onSelect, XorDecoder.decodeXor(new byte[0], new byte[0]));
         // The wildcard parameter type is narrowed so that invoke can be called with an Integer.
         this.onSelect = (Function1<Integer, Unit>)onSelect;
      }

      public final class NavigationViewHolder extends RecyclerView.ViewHolder {
         public final ImageView imageView;

         /**
          * Looks up navigationImageView once per holder, so onBindViewHolder does no view search.
          */
         public NavigationViewHolder(View view) {
            super(view);
            Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[0], new byte[0]));
            ImageView navigationImageView = (ImageView)view.findViewById(R.id.navigationImageView);
            Preconditions.checkNotNull(navigationImageView, XorDecoder.decodeXor(new byte[0], new byte[0]));
            this.imageView = navigationImageView;
         }
      }
   }
}
