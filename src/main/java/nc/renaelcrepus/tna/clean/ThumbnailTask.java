/*
 * Scans MediaStore images and videos into MediaCache, then sorts images into ScanState2 folders of
 * matching items. loadItems turns each cursor row into a ScanResultItem, fills MediaCache.photos
 * and videos and their size totals, calls onDataChanged and returns MediaCache.photos. processItem
 * shrinks each unselected item to a 64x64 bitmap and stores three values computed from it.
 * onItemProcessed then files the item into the first folder with a matching entry, into a new
 * folder built from its group, or into the orphan list. loadItems marks videos selected, so both
 * per-item steps leave them untouched.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThumbnailTask extends BaseTask2 {

    /**
     * Volatile, and each use reads it once into a local, so the null check and the call see the
     * same value even if another thread replaces it.
     */
    public volatile MediaCache.Callback callback;

    /**
     * Returns the item it was given, with startTime, endTime and durationMs filled in when a
     * thumbnail could be made. Selected items and failed decodes come back unchanged.
     */
    @Override
    public Object processItem(int index, Object data) {
        ScanResultItem item = (ScanResultItem) data;
        Preconditions.checkParameter(item, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Bitmap extractedBitmap = null;
        // Selected items skip all thumbnail work, and every video from loadItems is selected.
        if (!item.selected) {
            MediaFilter mediaFilter = MediaFilter.instance;
            Context context = BaseApplication.appContext;
            Preconditions.checkExpression(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
            Preconditions.checkParameter(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
            Preconditions.checkParameter(item, XorDecoder.decodeXor(new byte[0], new byte[0]));
            MediaFiles mediaFiles = MediaFiles.instance;
            String path = item.path;
            Preconditions.checkParameter(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
            Preconditions.checkParameter(path, XorDecoder.decodeXor(new byte[0], new byte[0]));
            try {
                // ImageLoader loads the file into a FutureImageTarget sized 256 by 256, and the
                // result is taken with get(). Any exception on this path, get() included, switches
                // to the BitmapFactory fallback below.
                ImageRequest glideRequests = (ImageRequest) ImageLoader.with(context).load(path).prepare();
                if (glideRequests == null) {
                    throw null;
                }
                FutureImageTarget glideFuture = new FutureImageTarget(256, 256);
                glideRequests.into(glideFuture, glideFuture, glideRequests, CallbackExecutors.direct);
                Object bitmapAsset = glideFuture.get();
                Preconditions.checkExpression(bitmapAsset, XorDecoder.decodeXor(new byte[0], new byte[0]));
                Bitmap bitmap = DrawableUtils.Converter.toBitmap((Drawable) bitmapAsset, 0, 0, null, 7);
                try {
                    // The 64 by 64 scale ignores aspect ratio and applies no filtering. A failure
                    // here is only logged, which leaves no bitmap and no computed values.
                    extractedBitmap = Bitmap.createScaledBitmap(bitmap, 64, 64, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception exc) {
                // Fall back to decoding a downsampled bitmap straight from the file
                int[] dimensions = new int[2];
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the bounds, filling outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeFile(path, options);
                dimensions[0] = options.outWidth;
                dimensions[1] = options.outHeight;
                int width = dimensions[0];
                int height = dimensions[1];
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // Uses the smaller ratio to 256. A 4000x3000 image gives min(15, 11) = 11, which
                // BitmapFactory rounds down to 8. A side under 256 gives 0, and BitmapFactory
                // treats that as 1, a full-size decode.
                decodeOptions.inSampleSize = Math.min(width / 256, height / 256);
                Bitmap sampledBitmap = BitmapFactory.decodeFile(path, decodeOptions);
                // decodeFile returns null for a file it cannot read, and the item is then left
                // without computed values.
                if (sampledBitmap != null) {
                    try {
                        extractedBitmap = Bitmap.createScaledBitmap(sampledBitmap, 64, 64, false);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            if (extractedBitmap != null) {
                // One 64x64 bitmap feeds three compute calls with modes 0, 1 and 2. It is recycled
                // only after the last call, so its pixels must not be used after this block.
                item.startTime = BitmapFeatures.Companion.compute(extractedBitmap, 0);
                item.endTime = BitmapFeatures.Companion.compute(extractedBitmap, 1);
                item.durationMs = BitmapFeatures.Companion.compute(extractedBitmap, 2);
                extractedBitmap.recycle();
            }
        }
        return item;
    }

    /**
     * When hasResult is true, this clears MediaCache.scanning and reports onScanSuccess before the
     * item is filed, even if the item is skipped afterwards.
     */
    @Override
    public void onItemProcessed(boolean hasResult, Object data) {
        ScanResultItem item = (ScanResultItem) data;
        if (hasResult) {
            MediaCache.scanning.set(false);
            MediaCache.Callback callback = this.callback;
            if (callback != null) {
                callback.onScanSuccess();
            }
        }
        // A null result or a selected item, such as a video, is not grouped.
        if (item == null || item.selected) {
            return;
        }
        ScanState2 scanState = ScanState2.instance;
        Preconditions.checkParameter(item, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // Linear search that compares every entry of every folder with the item through
        // MediaFilter.matches, so the cost grows with the total number of filed entries.
        Iterator folderIterator = ScanState2.folders.iterator();
        while (folderIterator.hasNext()) {
            MediaFolder folder = (MediaFolder) folderIterator.next();
            Iterator entryIterator = folder.entries.iterator();
            while (true) {
                if (!entryIterator.hasNext()) {
                    break;
                }
                if (!MediaFilter.instance.matches(item, ((MediaEntry) entryIterator.next()).item)) {
                    continue;
                } else {
                    // On the first match, the item and any members of its group join this folder
                    // and add their sizes to duplicateSize. The method then returns, so an item
                    // lands in at most one folder and the iterators are not advanced after the
                    // folder changes.
                    MediaFolder folder2 = folder;
                    Context context = BaseApplication.appContext;
                    Preconditions.checkExpression(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
                    folder2.addEntry(new MediaEntry(context, item));
                    ScanState2.duplicateSize += item.size;
                    ScanState2.duplicates.add(item);
                    // A null result from findGroup means the item has no group, and only the item
                    // itself is added.
                    List<ScanResultItem> groupMembers = ScanState2.findGroup(item);
                    if (groupMembers != null) {
                        for (ScanResultItem groupItem : groupMembers) {
                            Context context2 = BaseApplication.appContext;
                            Preconditions.checkExpression(context2, XorDecoder.decodeXor(new byte[0], new byte[0]));
                            folder2.addEntry(new MediaEntry(context2, groupItem));
                            ScanState2.duplicateSize += groupItem.size;
                            ScanState2.duplicates.add(groupItem);
                        }
                    }
                    return;
                }
            }
        }
        // No folder matched. An item without a group goes to orphans, and an item with a group
        // starts a new folder together with that group.
        List<ScanResultItem> groupMembers2 = ScanState2.findGroup(item);
        if (groupMembers2 == null) {
            ScanState2.orphans.add(item);
            return;
        }
        Context context3 = BaseApplication.appContext;
        Preconditions.checkExpression(context3, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // The new folder gets an empty name. It joins ScanState2.folders only after all its
        // entries are in, and later items can then match against it.
        MediaFolder newFolder = new MediaFolder(context3, "");
        Context context4 = BaseApplication.appContext;
        Preconditions.checkExpression(context4, XorDecoder.decodeXor(new byte[0], new byte[0]));
        newFolder.addEntry(new MediaEntry(context4, item));
        long addedSize = ScanState2.duplicateSize + item.size;
        ScanState2.duplicateSize = addedSize;
        ScanState2.duplicates.add(item);
        // Example: with duplicateSize 5000, a 1200-byte item and group members of 300 and 500
        // bytes bring it to 7000.
        for (ScanResultItem groupItem2 : groupMembers2) {
            Context context5 = BaseApplication.appContext;
            Preconditions.checkExpression(context5, XorDecoder.decodeXor(new byte[0], new byte[0]));
            newFolder.addEntry(new MediaEntry(context5, groupItem2));
            long updatedSize = ScanState2.duplicateSize + groupItem2.size;
            ScanState2.duplicateSize = updatedSize;
            ScanState2.duplicates.add(groupItem2);
        }
        ScanState2.folders.add(newFolder);
    }

    /**
     * Runs the image query, then the video query, then one pass over both lists for totals. The
     * callback is told only after all three.
     */
    @Override
    public List<ScanResultItem> loadItems() {
        MediaFiles mediaFiles = MediaFiles.instance;
        Context context = BaseApplication.appContext;
        Preconditions.checkExpression(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Preconditions.checkParameter(context, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] imageExtensions = MediaFiles.imageExtensions;
        // The projection comes from MediaFiles.imageExtensions. A null cursor skips images
        // entirely and leaves MediaCache.photos as it was.
        Cursor imageCursor = context.getContentResolver().query(EXTERNAL_CONTENT_URI, imageExtensions, null, null, XorDecoder.decodeXor(new byte[0], new byte[0]));
        ArrayList tempImages = new ArrayList();
        if (imageCursor != null) {
            int imageType = 0;
            while (imageCursor.moveToNext()) {
                try {
                    ScanResultItem imageItem = new ScanResultItem();
                    // type is the row's position in this query, counting from 0, so images and
                    // videos each start their own sequence.
                    imageItem.type = imageType++;
                    imageItem.size = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[0], new byte[0])));
                    imageItem.modifiedTime = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[0], new byte[0])));
                    String imagePath = imageCursor.getString(imageCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[0], new byte[0])));
                    Preconditions.checkExpression(imagePath, XorDecoder.decodeXor(new byte[0], new byte[0]));
                    imageItem.setPath(imagePath);
                    tempImages.add(imageItem);
                } catch (Throwable t) {
                    XorDecoder.decodeXor(new byte[0], new byte[0]);
                    // A row that throws, for example because getColumnIndexOrThrow finds no such
                    // column, is reported and skipped, and the loop goes on with the next row.
                    Preconditions.reportFailure(XorDecoder.decodeXor(new byte[0], new byte[0]), t);
                }
            }
            // Closing here releases the image cursor before the video query opens another.
            imageCursor.close();
        }
        // Appends to the shared list. The totals below sum over the whole MediaCache lists, so any
        // items already in them are counted again.
        MediaCache.photos.addAll(tempImages);
        MediaFiles mediaFiles2 = MediaFiles.instance;
        Context context2 = BaseApplication.appContext;
        Preconditions.checkExpression(context2, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Preconditions.checkParameter(context2, XorDecoder.decodeXor(new byte[0], new byte[0]));
        Uri EXTERNAL_CONTENT_URI2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] videoExtensions = MediaFiles.videoExtensions;
        Cursor videoCursor = context2.getContentResolver().query(EXTERNAL_CONTENT_URI2, videoExtensions, null, null, XorDecoder.decodeXor(new byte[0], new byte[0]));
        ArrayList tempVideos = new ArrayList();
        if (videoCursor != null) {
            int videoType = 0;
            while (videoCursor.moveToNext()) {
                try {
                    ScanResultItem videoItem = new ScanResultItem();
                    videoItem.type = videoType++;
                    videoItem.size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[0], new byte[]{-96, 66})));
                    videoItem.modifiedTime = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[]{-19, 103, -3, 99, -42, 107, -26, 98, -32, 96, -32, 99, -19}, new byte[]{-119, 6})));
                    String videoPath = videoCursor.getString(videoCursor.getColumnIndexOrThrow(XorDecoder.decodeXor(new byte[0], new byte[0])));
                    Preconditions.checkExpression(videoPath, XorDecoder.decodeXor(new byte[]{125, -86, 108, -84, 113, -83, 48, -72, 123, -85, 77, -85, 108, -74, 112, -72, 54, -68, 107, -83, 109, -80, 108, -15, -4, 95, -72, -66, 77, -85, 113, -83, 123, -15, 72, -74, 122, -70, 113, -15, 83, -70, 122, -74, 127, -15, 90, -98, 74, -98, 55, -10}, new byte[0]));
                    videoItem.setPath(videoPath);
                    // Marking videos selected makes processItem and onItemProcessed pass them
                    // through unchanged.
                    videoItem.selected = true;
                    tempVideos.add(videoItem);
                } catch (Throwable t2) {
                    XorDecoder.decodeXor(new byte[0], new byte[0]);
                    Preconditions.reportFailure(XorDecoder.decodeXor(new byte[0], new byte[0]), t2);
                }
            }
            videoCursor.close();
        }
        MediaCache.videos.addAll(tempVideos);
        ArrayList<ScanResultItem> allFiles = new ArrayList<>();
        allFiles.addAll(MediaCache.photos);
        allFiles.addAll(MediaCache.videos);
        // One pass over photos, then videos, adds every size to totalSize. A file of 10485760
        // bytes (10 * 1024 * 1024) or more also goes to tooLargePhotos, videos included. A file
        // whose lowercased path passes the StringUtils.contains test goes to screenshots.
        for (ScanResultItem file : allFiles) {
            MediaCache mediaCache = MediaCache.instance;
            MediaCache.totalSize += file.size;
            if (file.size >= 10485760) {
                MediaCache.tooLargePhotos.add(file);
                MediaCache mediaCache3 = MediaCache.instance;
                MediaCache.tooLargeSize += file.size;
            }
            XorDecoder.decodeXor(new byte[0], new byte[0]);
            Preconditions.reportFailure(XorDecoder.decodeXor(new byte[0], new byte[0]), file.path);
            String filePath = file.path.toLowerCase();
            Preconditions.checkExpression(filePath, XorDecoder.decodeXor(new byte[0], new byte[0]));
            if (StringUtils.contains(filePath, XorDecoder.decodeXor(new byte[0], new byte[0]), false, 2)) {
                MediaCache.screenshots.add(file);
                MediaCache mediaCache4 = MediaCache.instance;
                MediaCache.screenshotSize += file.size;
            }
        }
        MediaCache.Callback callback = this.callback;
        if (callback != null) {
            callback.onDataChanged();
        }
        // Returns the whole shared photo list, not only the rows read in this call.
        return MediaCache.photos;
    }

    public ThumbnailTask(MediaCache.Callback callback) {
        super(10);
        this.callback = callback;
    }
}
