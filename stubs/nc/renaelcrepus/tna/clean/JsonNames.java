// Stand-in for Lottie's JsonReader.Options under the copies' other name: hands on to JsonReader2.JsonNames.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class JsonNames extends JsonReader2.JsonNames {
    public JsonNames(JsonReader.Options options) {
        super(options);
    }

    public static JsonNames of(String... names) {
        return new JsonNames(JsonReader.Options.of(names));
    }
}
