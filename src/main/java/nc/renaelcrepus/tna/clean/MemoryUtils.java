/*
 * Reports total and available memory and a used percentage. It first parses matching lines of a
 * text source, then falls back to ActivityManager when either figure is missing.
 */
package nc.renaelcrepus.tna.clean;

import android.app.ActivityManager;

public class MemoryUtils {

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public static final String MEMINFO_PATH = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Applied with find, so only the first run of matched text on a line is parsed.
     */
    public static final java.util.regex.Pattern NUMBER_PATTERN = java.util.regex.Pattern.compile(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    /**
     * Đọc tổng bộ nhớ và bộ nhớ còn trống (tính bằng byte); nếu không đọc được thì lấy từ ActivityManager
     */
    public static long[] readMemInfo() {
        // Index 0 holds the total and index 1 the available amount; both stay 0 until a line
        // matches.
        long[] result = new long[]{ 0, 0 };
        java.io.BufferedReader reader = null;
        try {
            reader = new java.io.BufferedReader(new java.io.FileReader(MEMINFO_PATH), 4096);
            String line;
            int lineCount = 0;
            while ((line = reader.readLine()) != null) {
                if (line.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    java.util.regex.Matcher matcher = NUMBER_PATTERN.matcher(line);
                    if (matcher.find())
                        result[0] = Long.parseLong(matcher.group()) * 1024;
                    lineCount++;
                } else if (line.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))
                        || line.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    java.util.regex.Matcher matcher = NUMBER_PATTERN.matcher(line);
                    if (matcher.find())
                        result[1] += Long.parseLong(matcher.group()) * 1024;
                    lineCount++;
                }
                // Reading stops after three matched lines; a repeated marker line can reach three
                // before all kinds are seen.
                if (lineCount >= 3)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If either figure is zero, both are replaced together, so total and available never come
        // from different sources.
        if (result[0] == 0 || result[1] == 0) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // Typed look-up: the service name is a hidden string.
            ActivityManager am = BaseApplication.appContext.getSystemService(ActivityManager.class);
            // Without the service, memoryInfo keeps its default fields.
            if (am != null) {
                am.getMemoryInfo(memoryInfo);
            }
            result[0] = memoryInfo.totalMem;
            result[1] = memoryInfo.availMem;
        }
        return result;
    }

    /**
     * Trả về tỷ lệ phần trăm bộ nhớ đã sử dụng (0-100)
     */
    public static int getUsedPercent() {
        long[] memInfo = readMemInfo();
        if (memInfo[0] == 0)
            return 0;
        // Example: total 4000 and available 1000 give (3000 × 100 / 4000) = 75.
        int percent = (int) ((memInfo[0] - memInfo[1]) * 100.0f / memInfo[0]);
        // Clamps to 0..100, e.g. available larger than total gives a negative percent, returned as
        // 0.
        return percent < 0 ? 0 : (percent > 100 ? 100 : percent);
    }
}
