// Stand-in for Lottie's LottieCompositionFactory: parses a composition from JSON, a zip or a raw resource with the served factory and gives it as the copies' Composition in the copies' Result.
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.res.Configuration;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class StreamParser {
    public static Result<Composition> toResult(LottieResult<LottieComposition> result) {
        if (result.getValue() != null) {
            return new Result<>(new Composition(result.getValue()));
        }
        return new Result<>(result.getException());
    }

    public static Result<Composition> parse(InputStream stream, String cacheKey) {
        return parseJson(stream, cacheKey);
    }

    public static Result<Composition> parseJson(InputStream stream, String cacheKey) {
        return toResult(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    public static Result<Composition> parseZip(ZipInputStream stream, String cacheKey) {
        return toResult(LottieCompositionFactory.fromZipStreamSync(stream, cacheKey));
    }

    public static Result<Composition> parseRaw(Context context, int rawRes, String cacheKey) {
        return toResult(LottieCompositionFactory.fromRawResSync(context, rawRes, cacheKey));
    }

    // Raw resources may differ between day and night mode, so the key says which one was read.
    public static String rawCacheKey(Context context, int rawRes) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return "rawRes" + (nightMode == Configuration.UI_MODE_NIGHT_YES ? "_night_" : "_day_") + rawRes;
    }
}
