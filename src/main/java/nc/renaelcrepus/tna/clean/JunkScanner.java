/*
 * Reads a line-based junk rule table from an asset, decrypted through CipherStreams.decryptStream,
 * and turns each line into AppJunkInfo entries for paths that exist on external storage. An
 * anonymous JunkScanQueue owns the reader. Its readLine yields raw lines until stopped is set or
 * input ends, and its parseLine splits a line, fills blank fields from earlier lines and resolves
 * the path. Its release then passes each entry to the ScanListener and returns the list to a pool
 * that parseLine reuses. Because lastAppName, lastPackageName and lastLabel carry values across
 * lines, results depend on the order in which lines are parsed. Paths containing 分隔符 are expanded
 * against directory listings by collectMatchingPaths.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JunkScanner {
    /**
     * These fields hold carry-over values for blank fields, and the names do not match what they
     * store. lastAppName holds the last non-empty package name, lastPackageName the last app label
     * and lastLabel the last entry name. All three start as empty strings.
     */
    public String lastLabel;
    public String lastPackageName;
    public String lastAppName;

    /**
     * Taken from BaseApplication.appContext, not from a parameter; it opens the asset and must
     * supply a PackageManager, or construction fails.
     */
    public final Context context;
    /**
     * Built in the constructor; it holds the only reader over the asset and the pool of result
     * lists.
     */
    public final JunkScanQueue<String, List<AppJunkInfo>> scanner;

    public final String assetName;
    /**
     * readLine checks this before every read; once it is true, readLine returns null without
     * touching the reader.
     */
    public boolean stopped;
    public final ScanListener listener;

    // Shared empty result for lines that yield nothing
    public final List<AppJunkInfo> values;
    public static final String 文本常量 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Per-thread scratch list that parseLine clears and refills for each accepted line. Its
     * contents are copied out before returning, because the next line parsed on the same thread
     * clears it again.
     */
    public final ThreadLocal<List<AppJunkInfo>> junkBuffer;
    public static final String 分隔符 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Per-thread list that collectMatchingPaths fills with candidate paths for a line whose path
     * contains 分隔符; it is cleared before each use.
     */
    public final ThreadLocal<List<String>> pathBuffer;

    public static final String 行分隔符 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * release calls onJunkFound once per delivered entry, and calls onError with null after
     * closing the reader when it is handed a null list.
     */
    public interface ScanListener {
        void onJunkFound(AppJunkInfo appJunkInfo);

        void onError(CleanError error);
    }

    /**
     * The asset is opened eagerly while the scanner is built, so a missing or unreadable asset
     * fails here. Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public JunkScanner(String assetName, ScanListener scanListener) {
        try {
            Intrinsics.checkNotNullParameter(assetName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(scanListener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.assetName = assetName;
            listener = scanListener;
            Context context = BaseApplication.appContext;
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.context = context;
            values = new ArrayList<>(0);
            junkBuffer = new ThreadLocal<>();
            pathBuffer = new ThreadLocal<>();
            lastAppName = "";
            lastPackageName = "";
            lastLabel = "";
            scanner = new JunkScanQueue(12) {
                // Decrypted line reader over the asset, opened once per scanner and closed only
                // when release receives null.
                public final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(CipherStreams.decryptStream(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        JunkScanner.this.context.getAssets().open(JunkScanner.this.assetName))));
                // Recycled result lists
                public final Queue<List<AppJunkInfo>> list = new LinkedList<>();

                // Returns null for a null line. It returns the shared values list when the line
                // yields no existing path, and otherwise a pooled list holding the found entries.
                // Malformed lines (fewer than five fields, an empty path or a non-integer flag)
                // give the shared empty list instead of throwing.
                @Override
                public Object parseLine(Object o) {
                    String line = (String) o;
                    List<AppJunkInfo> result = null;
                    if (line != null) {
                        JunkScanner owner = JunkScanner.this;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Stays the shared empty list unless all three name fields end up
                        // non-empty, when it is replaced by this thread's junkList.
                        List<AppJunkInfo> found = owner.values;
                        parse:
                        if (!TextUtils.isEmpty(line)) {
                            Intrinsics.checkNotNullParameter(行分隔符, "pattern");
                            Pattern compile = Pattern.compile(行分隔符);
                            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                            Intrinsics.checkNotNullParameter(compile, "nativePattern");
                            Intrinsics.checkNotNullParameter(line, "input");
                            StringUtils.requireNonNegativeLimit(0);
                            // Split the line into its fields
                            Matcher matcher = compile.matcher(line);
                            List parts;
                            // Splitting is done by hand, so trailing empty fields are kept. A line
                            // ending in a separator still yields an empty last field, and a line
                            // with no match becomes one field.
                            if (!matcher.find()) {
                                parts = ListUtils.listOf(line.toString());
                            } else {
                                ArrayList<String> tokens = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    tokens.add(line.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                // With four matches the loop adds four fields, and the remainder
                                // after the last match becomes the fifth.
                                tokens.add(line.subSequence(start, line.length()).toString());
                                parts = tokens;
                            }
                            // Field layout: 0 package name, 1 app label, 2 path relative to
                            // external storage, 3 entry name, 4 checked flag. Extra fields are
                            // ignored.
                            if (parts.size() >= 5) {
                                String rawPath = (String) parts.get(2);
                                if (rawPath == null) {
                                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                String relativePath = StringUtils.trim(rawPath).toString();
                                if (!TextUtils.isEmpty(relativePath)) {
                                    boolean checked;
                                    try {
                                        String flag = (String) parts.get(4);
                                        if (flag == null) {
                                            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // Only a trimmed value of 1 counts as checked, and any
                                        // other integer gives false. A non-integer such as an
                                        // empty string makes parseInt throw, which abandons the
                                        // line.
                                        checked = Integer.parseInt(StringUtils.trim(flag).toString()) == 1;
                                    } catch (Exception e) {
                                        // Leaves the labelled block with found still pointing at
                                        // the shared empty list.
                                        break parse;
                                    }
                                    AppJunkInfo appJunkInfo = new AppJunkInfo();
                                    String packageName = (String) parts.get(0);
                                    if (packageName == null) {
                                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    appJunkInfo.setPackageName(StringUtils.trim(packageName).toString());
                                    String appLabel = (String) parts.get(1);
                                    if (appLabel == null) {
                                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    appJunkInfo.setAppLabel(StringUtils.trim(appLabel).toString());
                                    String name = (String) parts.get(3);
                                    if (name == null) {
                                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    appJunkInfo.setName(StringUtils.trim(name).toString());
                                    appJunkInfo.setChecked(checked);
                                    // Empty fields inherit the values of the previous line
                                    if (TextUtils.isEmpty(appJunkInfo.getPackageName())) {
                                        appJunkInfo.setPackageName(owner.lastAppName);
                                    } else {
                                        owner.lastAppName = appJunkInfo.getPackageName();
                                    }
                                    if (TextUtils.isEmpty(appJunkInfo.getAppLabel())) {
                                        appJunkInfo.setAppLabel(owner.lastPackageName);
                                    } else {
                                        owner.lastPackageName = appJunkInfo.getAppLabel();
                                    }
                                    if (TextUtils.isEmpty(appJunkInfo.getName())) {
                                        appJunkInfo.setName(owner.lastLabel);
                                    } else {
                                        owner.lastLabel = appJunkInfo.getName();
                                    }
                                    // Example: if one line has package name com.a and the next
                                    // line's package field is blank, the second line gets com.a. A
                                    // blank field seen before any non-empty value stays empty, and
                                    // the line is dropped here.
                                    if (!TextUtils.isEmpty(appJunkInfo.getPackageName()) && !TextUtils.isEmpty(appJunkInfo.getAppLabel())
                                            && !TextUtils.isEmpty(appJunkInfo.getName())) {
                                        // Reuses this thread's scratch list, cleared so no entries
                                        // from a previous line remain.
                                        List<AppJunkInfo> junkList = owner.junkBuffer.get();
                                        if (junkList == null) {
                                            junkList = new ArrayList<>();
                                            owner.junkBuffer.set(junkList);
                                        } else {
                                            junkList.clear();
                                        }
                                        // A path without 分隔符 names one file or directory under
                                        // external storage; otherwise collectMatchingPaths expands
                                        // it into every matching path.
                                        if (!StringUtils.contains(relativePath, 分隔符, false, 2)) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            File file = new File(Environment.getExternalStorageDirectory(), relativePath);
                                            if (file.exists()) {
                                                // PathResolver may supply a label for the package; a
                                                // non-empty result replaces the label read from the
                                                // table.
                                                String label = PathResolver.INSTANCE.resolve(appJunkInfo.getPackageName());
                                                if (!TextUtils.isEmpty(label)) {
                                                    appJunkInfo.setAppLabel(label);
                                                }

                                                String path = file.getPath();
                                                Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                appJunkInfo.setPath(path);
                                                appJunkInfo.setSize(FileSizeUtils.getFileOrDirSize(file));
                                                appJunkInfo.setHidden(file.isDirectory());
                                                String filePath = file.getPath();
                                                Intrinsics.checkNotNullExpressionValue(filePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                Intrinsics.checkNotNullParameter(filePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                appJunkInfo.setModifiedTime(0L);
                                                appJunkInfo.setAccessTime(file.lastModified());
                                                // This branch adds at most one entry, and only when
                                                // the file exists.
                                                junkList.add(appJunkInfo);
                                            }
                                        } else {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            List<String> paths = owner.pathBuffer.get();
                                            if (paths == null) {
                                                paths = new ArrayList<>();
                                                owner.pathBuffer.set(paths);
                                            } else {
                                                paths.clear();
                                            }
                                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                            Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            // Candidate paths land in the per-thread paths list;
                                            // each is checked again for existence below.
                                            owner.collectMatchingPaths(externalStorageDirectory, relativePath, paths);
                                            if (!paths.isEmpty()) {
                                                String label = PathResolver.INSTANCE.resolve(appJunkInfo.getPackageName());
                                                if (!TextUtils.isEmpty(label)) {
                                                    appJunkInfo.setAppLabel(label);
                                                }

                                                for (String filePath : paths) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        // Builds a separate AppJunkInfo from the template
                                                        // for each existing match, then sets that match's
                                                        // own path and size.
                                                        AppJunkInfo entity = new AppJunkInfo(appJunkInfo);
                                                        String path = file.getPath();
                                                        Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        entity.setPath(path);
                                                        entity.setSize(FileSizeUtils.getFileOrDirSize(file));
                                                        entity.setHidden(file.isDirectory());
                                                        String entityPath = file.getPath();
                                                        Intrinsics.checkNotNullExpressionValue(entityPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        Intrinsics.checkNotNullParameter(entityPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        entity.setModifiedTime(0L);
                                                        entity.setAccessTime(file.lastModified());
                                                        junkList.add(entity);
                                                    }
                                                }
                                            }
                                        }

                                        // found now points at the thread-local list, which is
                                        // empty if nothing matched on disk.
                                        found = junkList;
                                    }
                                }
                            }
                        }

                        // An empty result returns the shared values list, so no pooled list is
                        // taken. A non-empty one is copied into a recycled list, because junkList
                        // is cleared by the next parse on this thread.
                        if (found.isEmpty()) {
                            result = JunkScanner.this.values;
                        } else {
                            // Both parseLine and release use the pool, so each access locks it.
                            synchronized (list) {
                                result = list.poll();
                            }

                            if (result == null) {
                                // When the pool has no spare list, a new one is sized to the
                                // number of found entries.
                                result = new ArrayList<>(found.size());
                            }

                            Intrinsics.checkNotNull(result);
                            result.addAll(found);
                            Intrinsics.checkNotNull(result);
                        }
                    }

                    return result;
                }

                // Delivers a parsed result to the listener, then recycles it. The shared values
                // list is neither delivered nor pooled, since offering it would let parseLine fill
                // the shared empty list. A null argument closes the reader, printing any close
                // failure, and then calls onError with null.
                @Override
                public void release(Object o) {
                    List<AppJunkInfo> list = (List<AppJunkInfo>) o;
                    if (list != null) {
                        if (list != JunkScanner.this.values) {
                            for (AppJunkInfo appJunkInfo : list) {
                                JunkScanner.this.listener.onJunkFound(appJunkInfo);
                            }
                            // Cleared before going back to the pool, so the next addAll in
                            // parseLine starts from an empty list.
                            list.clear();
                            synchronized (this.list) {
                                this.list.offer(list);
                            }
                        }
                    } else {
                        try {
                            bufferedReader.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        JunkScanner.this.listener.onError(null);
                    }
                }

                @Override
                public Object readLine() {
                    boolean isStopped = JunkScanner.this.stopped;
                    String readLine = null;
                    if (!isStopped) {
                        try {
                            readLine = bufferedReader.readLine();
                        } catch (Throwable e) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
                        }
                    }

                    return readLine;
                }
            };
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Construction fails if the context yields no PackageManager.
            Intrinsics.checkNotNullExpressionValue(this.context.getPackageManager(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the text after the first occurrence of delimiter, searching from index 0, or an
     * empty string when it is absent. Example: text abXcd with delimiter X gives index 2, start 3
     * and result cd. A delimiter at the very end also gives an empty string.
     */
    public final String substringAfter(String text, String delimiter) {
        int index = StringUtils.indexOf(text, delimiter, 0, false, 6);
        String substring;
        if (index == -1) {
            substring = "";
        } else {
            int start = delimiter.length() + index;
            if (text == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            substring = text.substring(start);
            Intrinsics.checkNotNullExpressionValue(substring, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return substring;
    }

    /**
     * Appends to paths every existing path under root that relativePath describes. Plain segments
     * extend the current directory. The first segment starting with 分隔符 is a regular expression
     * matched against names in that directory, and the rest of the path is resolved under each
     * match by recursion. The method returns after that one pattern segment; if no segment starts
     * with 分隔符, nothing is added.
     */
    public final void collectMatchingPaths(File root, String relativePath, List<String> paths) {
        // Without 分隔符 the path is a single candidate, added only if it exists.
        if (!StringUtils.contains(relativePath, 分隔符, false, 2)) {
            File target = new File(root, relativePath);
            if (target.exists()) {
                String path = target.getPath();
                Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                paths.add(path);
            }
            return;
        }

        List<String> segments = StringUtils.split(relativePath, new char[]{}, false, 0, 6);
        File current = root;
        for (String segment : segments) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (TextUtils.isEmpty(segment)) continue;

            // A segment equal to 分隔符 alone gives an empty regex and is treated as a plain
            // directory name.
            String regex = StringUtils.startsWith(segment, 分隔符, false, 2) ? substringAfter(segment, 分隔符) : "";
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (TextUtils.isEmpty(regex)) {
                current = new File(current, segment);
                continue;
            }

            // A plain prefix that does not exist ends the search, adding nothing in this call.
            if (!current.exists()) return;
            // A pattern equal to this decoded constant adds only the regular files directly inside
            // current, skipping subdirectories, and goes no deeper.
            if (Intrinsics.areEqual(regex, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                File[] listFiles = current.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        Intrinsics.checkNotNullExpressionValue(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (child.isFile()) {
                            String childPath = child.getPath();
                            Intrinsics.checkNotNullExpressionValue(childPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            paths.add(childPath);
                        }
                    }
                }
                return;
            }

            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Pattern compile = Pattern.compile(regex);

                // rest is what follows the first 分隔符 in relativePath and then the next occurrence
                // of a second decoded delimiter; it is resolved under each matching child.
                String rest = substringAfter(substringAfter(relativePath, 分隔符), StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] names = current.list();
                if (names != null) {
                    for (String name : names) {
                        // matches() requires the whole name to fit the pattern, not just part of
                        // it.
                        if (compile.matcher(name).matches()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (TextUtils.isEmpty(rest)) {
                                paths.add(current.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                            } else {
                                // Recursion restarts with the matching child as root and rest
                                // prefixed by a slash, so any further pattern segment in rest is
                                // handled one level deeper.
                                collectMatchingPaths(new File(current, name), "/" + rest, paths);
                            }
                        }
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Throws the given Throwable unchanged. The cast to T is erased at run time, so checked
     * exceptions escape without a throws clause, and the RuntimeException return type lets callers
     * write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
