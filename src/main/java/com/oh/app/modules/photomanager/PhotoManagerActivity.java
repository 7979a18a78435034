/*
 * Finds the device's images and groups visually similar ones into a three-column grid of photo
 * groups. onCreate sets up the screen and the adapter over groups, then starts photoLoader once
 * storage access is granted. photoLoader reads MediaStore rows into Photo objects and computes
 * three hashes for each from a 64x64 thumbnail. Each finished photo is posted through handler to
 * addPhoto, which puts it into a matching group, starts a new group with matching pending photos,
 * or parks it in pendingPhotos. pendingPhotos and groups are only changed by posted addPhoto
 * calls, never directly by the loader.
 */
package com.oh.app.modules.photomanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.BaseTask2;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.FutureTarget;
import nc.renaelcrepus.tna.clean.GraphicsHelper;
import nc.renaelcrepus.tna.clean.ImageExecutors;
import nc.renaelcrepus.tna.clean.ImageHasher;
import nc.renaelcrepus.tna.clean.ImageManager;
import nc.renaelcrepus.tna.clean.ImageRequest;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Photo;
import nc.renaelcrepus.tna.clean.PhotoFolderChecker;
import nc.renaelcrepus.tna.clean.PhotoGroup;
import nc.renaelcrepus.tna.clean.SimilarPhotoItem;
import nc.renaelcrepus.tna.clean.PhotoMatcher;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class PhotoManagerActivity extends BaseActivity {

    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Processed photos that have not matched anything yet. A later photo that matches them pulls
     * them out through extractSimilarPhotos.
     */
    public final ArrayList<Photo> pendingPhotos = CommonUtils.newArrayList();

    /**
     * Backing list of the adapter, which is built over this same instance. Every group starts with
     * at least two photos: the new photo plus a non-empty match list.
     */
    public final ArrayList<PhotoGroup> groups = new ArrayList<>();

    public ItemAdapter<BaseItem<?>> adapter;

    /**
     * Created when the activity is constructed. Loader results are posted through it so that
     * groups and pendingPhotos are never changed by the loader directly.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_manager);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        View contentContainer = findViewById(com.clean.iandroidh.scts.hawk.R.id.content_container);
        // Top padding equal to the status bar height keeps content below the now transparent
        // status bar.
        contentContainer.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new ItemAdapter<>(groups, null);
        recyclerView.setAdapter(adapter);
        // The column count 3 must stay in step with the 3 returned by the span lookup below, or
        // headers would not fill a row.
        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Group headers span the whole row
                return adapter.getItem(position) instanceof PhotoGroup ? 3 : 1;
            }
        });

        // Loading starts here only if access was already granted. Otherwise it starts in
        // onRequestPermissionsResult.
        if (PermissionChecker.checkPermission(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            photoLoader.execute();
        } else {
            PermissionRequester.requestPermissions(this, new String[] {}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Preconditions.checkParameterIsNotNull(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(grantResults, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finds the checked permission in the returned array so its matching grant result is read.
        // If it is absent (-1), nothing is loaded.
        int index = CollectionUtils.indexOf(permissions, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            photoLoader.execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the activity, and the item is still passed to super.
        switch (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item)) {
            case android.R.id.home: {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Linear scan over pendingPhotos. It returns null rather than an empty list when nothing
     * matches, and callers test for null.
     */
    public final List<Photo> extractSimilarPhotos(Photo photo) {
        ArrayList<Photo> result = null;
        for (Photo p : pendingPhotos) {
            if (PhotoMatcher.INSTANCE.matches(photo, p)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(p);
            }
        }

        // 删除这些图片
        if (result != null) {
            // Matches are removed after the loop, not inside it, so the list is not changed while
            // it is being iterated. Each removed photo can join only one group.
            pendingPhotos.removeAll(result);
        }
        return result;
    }

    public final BaseTask2<Photo> photoLoader = new BaseTask2<Photo>(10) {

        @Override
        public List<Photo> loadItems() {
            Context context = PhotoManagerActivity.this;
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhotoFolderChecker.PROJECTION, null, null,
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            ArrayList<Photo> list = new ArrayList<>();
            if (cursor != null) {
                // The index is taken before the columns are read, so a row that later fails still
                // uses a number. Indices follow cursor order and may have gaps.
                int index = 0;
                while (cursor.moveToNext()) {
                    try {
                        Photo photo = new Photo();
                        photo.index = index++;
                        photo.id = cursor.getLong(cursor.getColumnIndexOrThrow(PhotoFolderChecker.COLUMN_ID));
                        photo.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(PhotoFolderChecker.COLUMN_DATE_ADDED));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(PhotoFolderChecker.COLUMN_DATA));
                        // A null path throws here and the catch below skips the row.
                        Preconditions.checkNotNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        photo.path = path;
                        list.add(photo);
                    } catch (Throwable e) {
                        // A row that can't be read is skipped
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
                    }
                }
                cursor.close();
            }
            return list;
        }

        @Override
        public Photo processItem(int position, Photo photo) {
            Preconditions.checkParameterIsNotNull(photo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            PhotoManagerActivity context = PhotoManagerActivity.this;
            String path = photo.path;
            Bitmap bitmap = null;
            // Every hash is computed from a 64x64 square, so aspect ratio is ignored.
            int size = 64;
            try {
                ImageRequest request = (ImageRequest) ImageManager.with(context).load(path).asDrawable();
                // target.get() waits for the 256x256 load. A failed load throws, which leads to
                // the file-decoding fallback below.
                FutureTarget target = new FutureTarget(256, 256);
                request.into(target, target, request, ImageExecutors.DIRECT);
                Object drawable = target.get();
                Preconditions.checkNotNull(drawable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Bitmap source = GraphicsHelper.BitmapTransforms.toBitmap((Drawable) drawable, 0, 0, null, 7);
                try {
                    // If scaling fails, bitmap stays null and the photo is returned without
                    // hashes.
                    bitmap = Bitmap.createScaledBitmap(source, size, size, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Fall back to decoding the file directly, sampled down to about 256px
                int[] bounds = new int[2];
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                boundsOptions.inSampleSize = 1;
                // inJustDecodeBounds fills outWidth and outHeight without decoding pixels.
                BitmapFactory.decodeFile(path, boundsOptions);
                bounds[0] = boundsOptions.outWidth;
                bounds[1] = boundsOptions.outHeight;
                int width = bounds[0];
                int height = bounds[1];
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // Example: a 1024x768 image gives min(4, 3) = 3. BitmapFactory treats values below
                // 1 as 1.
                decodeOptions.inSampleSize = Math.min(width / 256, height / 256);
                Bitmap decoded = BitmapFactory.decodeFile(path, decodeOptions);
                // decodeFile returns null for an unreadable file, and the photo is then returned
                // unhashed.
                if (decoded != null) {
                    try {
                        bitmap = Bitmap.createScaledBitmap(decoded, size, size, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Modes 0, 1 and 2 fill aHash, dHash and pHash. The bitmap is recycled because only
            // the hashes are kept.
            if (bitmap != null) {
                photo.aHash = ImageHasher.INSTANCE.computeHash(bitmap, 0);
                photo.dHash = ImageHasher.INSTANCE.computeHash(bitmap, 1);
                photo.pHash = ImageHasher.INSTANCE.computeHash(bitmap, 2);
                bitmap.recycle();
            }
            // The photo is returned even if hashing failed, so it still reaches addPhoto.
            return photo;
        }

        @Override
        public void onItemProcessed(boolean successful, Photo item) {
            if (item != null) {
                // Posting moves the grouping step off the loader callback onto the handler's
                // thread.
                handler.post(() -> addPhoto(PhotoManagerActivity.this, item));
            }
        }
    };

    /**
     * Places one processed photo. If a member of an existing group matches, the photo joins that
     * group. Otherwise pending photos that match it form a new group with it. If neither matches,
     * it waits in pendingPhotos.
     */
    public static final void addPhoto(PhotoManagerActivity activity, Photo photo) {
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), photo.index);
        // The first group with any matching member wins. The photo joins only that group, even if
        // others would match too.
        for (PhotoGroup group : activity.groups) {
            for (SimilarPhotoItem item : group.items) {
                if (PhotoMatcher.INSTANCE.matches(photo, item.photo)) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    group.add(new SimilarPhotoItem(activity, photo));
                    // 找完了，接着再找一次
                    List<Photo> list = activity.extractSimilarPhotos(photo);
                    if (list != null) {
                        for (Photo p : list) {
                            group.add(new SimilarPhotoItem(activity, p));
                            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), p.index);
                        }
                    }
                    // The adapter is refreshed with the same groups list after the group grows.
                    activity.adapter.updateDataSet(activity.groups, false);
                    // Returning here stops the scan so the photo is not added to a second group.
                    return;
                }
            }
        }

        // No group matched, so the photo is tried against the photos still pending.
        List<Photo> list = activity.extractSimilarPhotos(photo);
        if (list == null) {
            // 还没找到匹配的组
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), photo.index);
            // With no match anywhere, the photo waits until a later photo matches it.
            activity.pendingPhotos.add(photo);
            return;
        }

        // 找到匹配的了，生成一个新组
        PhotoGroup group = new PhotoGroup(activity, Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), activity.groups.size()));
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), activity.groups.size());
        group.add(new SimilarPhotoItem(activity, photo));
        for (Photo p : list) {
            group.add(new SimilarPhotoItem(activity, p));
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), p.index);
        }

        // Add the new group to the list
        activity.groups.add(group);
        // The adapter is refreshed so the new group appears as a full-width header with its
        // photos.
        activity.adapter.updateDataSet(activity.groups, false);
    }
}
