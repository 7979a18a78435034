/*
 * Builds a two-column grid of photo albums from the scan results held in MediaCache. The grid
 * lists an "all photos" album first, then a screenshots album when there are screenshots, then one
 * album per folder. onCreate only sets up the layout, the toolbar and a transparent, dimmed status
 * bar. onStart calls loadAlbums, so the grid is rebuilt from the current cache contents each time
 * the activity becomes visible. Every view lookup goes through findCachedView, which remembers
 * what findViewById returned in viewCache.
 */
package com.oh.app.modules.photovideoclean;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nc.renaelcrepus.tna.clean.AlbumItem;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.MediaCache;
import nc.renaelcrepus.tna.clean.MediaFiles;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AlbumActivity extends BaseActivity {
   /**
    * Maps a view id to the view found for it; findCachedView fills it lazily and entries are never
    * removed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_album);
      this.setToolbar((Toolbar)((Toolbar)this.findCachedView(R.id.toolbar)));
      StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
      Context context = this;
      StatusBarTint statusBarTint = factory.create(this);
      statusBarTint.makeStatusBarTransparent();
      statusBarTint.dim();
      factory = StatusBarTint.factory;
      View rootView = (ConstraintLayout)this.findCachedView(R.id.rootView);
      factory = StatusBarTint.factory;
      // The status bar is transparent, so the root is padded down by its height to keep the
      // content below it.
      rootView.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
   }

   /**
    * When the cache has no items at all, nothing is built and any adapter already set stays in
    * place. Example: with screenshots present and three folders, one of which is keyed by
    * dcimPathKey, the grid gets 1 + 1 + 2 = 4 albums. Folders appear in the iteration order of the
    * map returned by getAlbums.
    */
   public final void loadAlbums() {
      ArrayList<ScanResultItem> allItems = MediaCache.instance.getAllItems();
      if (!allItems.isEmpty()) {
         ArrayList albums = new ArrayList();
         String allTitle = this.getString(R.string.album_item_all_photo);
         Preconditions.checkNotNull(allTitle, XorDecoder.decodeXor(new byte[0], new byte[0]));
         albums.add(new AlbumItem(allTitle, "", allItems));
         ArrayList<ScanResultItem> screenshots = MediaCache.instance.getScreenshots();
         if (!screenshots.isEmpty()) {
            String screenshotTitle = this.getString(R.string.album_item_screenshot);
            Preconditions.checkNotNull(screenshotTitle, XorDecoder.decodeXor(new byte[0], new byte[0]));
            MediaFiles mediaFiles = MediaFiles.instance;
            // The screenshots album uses MediaFiles.dcimPathKey as its folder path, the same key
            // the folder loop below skips.
            albums.add(new AlbumItem(screenshotTitle, MediaFiles.dcimPathKey, screenshots));
         }

         // one album per folder, the screenshot folder is already listed above
         for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)MediaCache.instance.getAlbums()).entrySet()) {
            MediaFiles mediaFiles = MediaFiles.instance;
            // The skip also applies when the screenshots list is empty, so in that case the folder
            // with this key gets no album of its own.
            if (!Preconditions.areEqual(entry.getKey(), MediaFiles.dcimPathKey)) {
               // The album title is the last path segment, e.g. "/sdcard/Pictures/Camera" gives
               // "Camera".
               String name = (new File((String)entry.getKey())).getName();
               Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[0], new byte[0]));
               String folderPath = (String)entry.getKey();
               Collection folderItems = (Collection)entry.getValue();
               // The folder's collection is copied into a new ArrayList, so the album holds its
               // own list rather than the cache's collection.
               ArrayList items = new ArrayList(folderItems);
               albums.add(new AlbumItem(name, folderPath, items));
            }
         }

         ItemAdapter adapter = new ItemAdapter(albums, null);
         ((RecyclerView)this.findCachedView(R.id.albumRecyclerView)).setLayoutManager(new GridLayoutManager(this, 2));
         ((RecyclerView)this.findCachedView(R.id.albumRecyclerView)).setAdapter(adapter);
      }

   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's up arrow reports android.R.id.home; that closes the activity, and the item
      // is still passed on to the superclass.
      if (CommonUtils.applyMenuTitle(new byte[0], new byte[0], item) == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   public void onStart() {
      super.onStart();
      this.loadAlbums();
   }

   /**
    * A miss falls back to findViewById. A null result is returned without being stored, so an id
    * that is absent is searched again on every call.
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
}
