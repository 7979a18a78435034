package nc.renaelcrepus.tna.clean;

import java.util.Map;

/** One device rule of a config section: the device property it reads, the value it wants and how they compare. */
public class RuleCondition {
    public String key;
    public String value;
    public String operator;

    public RuleCondition(Map<String, ?> map) {
        key = CollectionUtils.getString(map, "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        value = CollectionUtils.getString(map, "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        operator = CollectionUtils.getString(map, "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(key)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(operator)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(value);
        return CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
    }
}
