/*
 * Decides whether the current Android device satisfies a group of rule conditions taken from a
 * SectionConfig. matchesRuleGroup walks the group's RuleCondition list and calls checkCondition on
 * each one, stopping at the first failure. checkCondition sends each rule down one of three paths.
 * Keys with the system-property prefix are read through readSystemProperty and compared as
 * strings. The SDK key is compared as an integer through compareInts. Any other key is looked up
 * in android.os.Build by getBuildValue and compared through matchesString. All methods are static
 * and share no mutable state.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/** 设备规则匹配器，负责按规则组校验当前设备信息。*/
public class DeviceRuleMatcher {

    /**
     * Tokens and keys the matchers test against: the OP_ values are compared with equals in
     * compareInts and with equalsIgnoreCase in matchesString, the PROP_ values select a Build
     * field in getBuildValue, and PREFIX_SYSTEM_PROP routes a rule to readSystemProperty.
     */
    public static final String   DEFAULT_VALUE = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_EQUAL = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_GREATER_EQUAL = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_LESS_EQUAL = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_GREATER = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_NOT_EQUAL = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_LESS = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_CONTAINS = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_INCLUDES = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   OP_LAST_INDEX_OF = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_ID = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_DISPLAY = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_PRODUCT = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_DEVICE = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_MANUFACTURER = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_MODEL = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_BRAND = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_RELEASE = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PROP_SDK_INT = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String   PREFIX_SYSTEM_PROP = StringDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Returns the property's value as a string, or an empty string for a name without the prefix
     * or when reading fails; a null name throws from isEmpty before any check.
     */
    public static String readSystemProperty(String propName) {
        if (propName.isEmpty()) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        }

        if (!propName.startsWith(PREFIX_SYSTEM_PROP)) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return "";
        }
        // 旧版本通过反射读取，新版本通过执行命令读取
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Up to API 27 the value comes from invoking a one-String-argument method, by
            // reflection, on a fresh instance of a class named at runtime.
            try {
                Class<?> clazz = Class.forName(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Method method = clazz.getDeclaredMethod(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), String.class);
                final Object object = clazz.newInstance();
                return (String) method.invoke(object, propName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Each of the caught reflection failures ends here with an empty string rather than an
            // exception.
            return "";
        }

        BufferedReader input = null;
        try {
            // On newer releases a process is started with the name appended to a command, and its
            // standard output is read instead.
            java.lang.Process p = Runtime.getRuntime().exec(StringDecoder.decodeXor(new byte[]{}, new byte[]{}) + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept; a process that prints nothing yields null, which
            // is returned as an empty string.
            String line = input.readLine();
            input.close();

            return line == null ? "" : line;
        } catch (IOException ex) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            ex.getMessage();
            return "";
        } finally {
            // The reader may already be closed on the success path; closing a BufferedReader a
            // second time has no effect.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    e.getMessage();
                }
            }
        }
    }

    /**
     * True only if every rule in the indexed entry passes; a null config, entry, group list or
     * rule list gives false, and an empty rule list gives true.
     */
    public static boolean matchesRuleGroup(SectionConfig currPrefs, int groupIndex) {
        if (currPrefs == null) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return  false;
        }
        ItemEntry itemEntry = currPrefs.entries.get(groupIndex);
        if (itemEntry == null) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return  false;
        }
        final String short_name = StringDecoder.decodeXor(new byte[]{}, new byte[]{}) + itemEntry;
        KeyframeGroupList filters = itemEntry.keyframeGroups;
        if (filters == null) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return  false;
        }
        List<RuleCondition> rules = filters.keyframes;
        if (rules == null) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return  false;
        }
        // Rules are combined with AND, so the loop returns false at the first failing rule and
        // checks no further rules.
        for (RuleCondition rule : rules) {
            final boolean result = checkCondition(rule);
            if (!result) {
                return false;
            }
        }

        StringDecoder.decodeXor(new byte[]{}, new byte[]{});

        return true;
    }

    /**
     * Maps a rule key to the matching Build field as a string, or to an empty string for an empty
     * or unknown key, which matchesString then rejects.
     */
    public static String getBuildValue(String key) {
        if (key.isEmpty()) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return "";
        }
        String value = "";
        if (key.equals(PROP_ID)) {
            value = Build.ID;
        } else if (key.equals(PROP_DISPLAY)) {
            value = Build.DISPLAY;
        } else if (key.equals(PROP_PRODUCT)) {
            value = Build.PRODUCT;
        } else if (key.equals(PROP_DEVICE)) {
            value = Build.DEVICE;
        } else if (key.equals(PROP_MANUFACTURER)) {
            value = Build.MANUFACTURER;
        } else if (key.equals(PROP_MODEL)) {
            value = Build.MODEL;
        } else if (key.equals(PROP_BRAND)) {
            value = Build.BRAND;
        } else if (key.equals(PROP_RELEASE)) {
            value = Build.VERSION.RELEASE;
        } else if (key.equals(PROP_SDK_INT)) {
            // The SDK level is turned into decimal text, so level 30 becomes "30"; checkCondition
            // handles this key itself before reaching this method.
            value = String.valueOf(Build.VERSION.SDK_INT);
        } else {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return "";
        }
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        return value;
    }

    /**
     * Compares the device's number, on the left, against the rule's number, on the right, using
     * op; an empty or unknown op gives false.
     */
    public static boolean compareInts(int value, int deviceValue, String op) {
        if (op.isEmpty()) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
        }

        // Example: value 28, deviceValue 30 with the greater-or-equal token reaches 30 >= 28 and
        // returns true, while the less token reaches 30 < 28 and falls through to the final false.
        if (op.equals(OP_NOT_EQUAL)) {
            if (deviceValue != value) {
                return true;
            }
        } else if (op.equals(OP_EQUAL)) {
            if (deviceValue == value) {
                return true;
            }
        } else if (op.equals(OP_GREATER_EQUAL)) {
            if (deviceValue >= value) {
                return true;
            }
        } else if (op.equals(OP_GREATER)) {
            if (deviceValue > value) {
                return true;
            }
        } else if (op.equals(OP_LESS_EQUAL)) {
            if (deviceValue <= value) {
                return true;
            }
        } else if (op.equals(OP_LESS)) {
            if (deviceValue < value) {
                return true;
            }
        } else {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
        }
        return false;
    }

    /**
     * String counterpart of compareInts: value comes from the rule, deviceValue from the device,
     * and the op token is matched without regard to case.
     */
    public static boolean matchesString(String value, String deviceValue, String op) {
        // TextUtils.isEmpty covers both null and empty, so a missing device property or rule value
        // never matches.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(deviceValue) || TextUtils.isEmpty(op)) {
            return false;
        }

        // The contains, includes and last-index branches all succeed when the rule value occurs
        // anywhere in the device value, case-sensitively; the equal branch ignores case.
        if (op.equalsIgnoreCase(OP_CONTAINS)) {
            return deviceValue.contains(value);
        } else if (op.equalsIgnoreCase(OP_EQUAL)) {
            return deviceValue.equalsIgnoreCase(value);
        } else if (op.equalsIgnoreCase(OP_INCLUDES)) {
            return deviceValue.contains(value);
        } else if (op.equalsIgnoreCase(OP_NOT_EQUAL)) {
            // This branch succeeds only when the rule value is not a substring of the device
            // value, so "ab" against "xaby" fails.
            return !deviceValue.contains(value);
        } else if (op.equalsIgnoreCase(OP_LAST_INDEX_OF)) {
            return deviceValue.lastIndexOf(value) >= 0;
        } else if (op.equalsIgnoreCase(OP_GREATER_EQUAL)) {
            try {
                // If the device value begins with either of two prefixes, the first character of
                // both strings is dropped before parsing. The rule value loses its first character
                // whether or not it carries a prefix. Example: device "x12.5" and rule "y11", with
                // a one-character prefix, compare 12.5 >= 11.
                boolean condition = deviceValue.startsWith(StringDecoder.decodeXor(new byte[]{}, new byte[]{})) || deviceValue.startsWith(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (condition) {
                    return Float.parseFloat(deviceValue.substring(1)) >= Float.parseFloat(value.substring(1));
                } else {
                    return Float.parseFloat(deviceValue) >= Float.parseFloat(value);
                }
            } catch (NumberFormatException ex) {
                // Text that does not parse as a float, including an empty string left after
                // dropping one character, makes the comparison fail instead of throwing.
                return false;
            }
        } else if (op.equalsIgnoreCase(OP_LESS_EQUAL)) {
            try {
                final boolean condition = deviceValue.startsWith(StringDecoder.decodeXor(new byte[]{}, new byte[]{})) || deviceValue.startsWith(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (condition) {
                    return Float.parseFloat(deviceValue.substring(1)) <= Float.parseFloat(value.substring(1));
                } else {
                    return Float.parseFloat(deviceValue) <= Float.parseFloat(value);
                }
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        // Tokens handled by none of the branches above give false.
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        return false;
    }

    /**
     * Evaluates one rule against the device, returning false for a null rule or any mismatch.
     */
    public static boolean checkCondition(RuleCondition rule) {
        if (rule == null) {
            StringDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
        }

        // Prefix-keyed rules read the live property value; unlike the other two paths, this path
        // has no try block around it.
        if (rule.getKey().startsWith(PREFIX_SYSTEM_PROP)) {

            String deviceValue = readSystemProperty(rule.getKey());
            String value = rule.getValue();

            // For keys containing certain substrings, regex patterns are deleted from both sides
            // before comparing. replaceAll treats its first argument as a regular expression, and
            // a null rule value would throw here.
            if (rule.getKey().contains(StringDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                value = value.replaceAll(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                deviceValue = deviceValue.replaceAll(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
            }
            if (rule.getKey().contains(StringDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                value = value.replaceAll(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                // The device value is cleaned with one of two patterns, picked by whether it
                // contains a given substring, and then trimmed.
                deviceValue = deviceValue.replaceAll(deviceValue.contains(StringDecoder.decodeXor(new byte[]{}, new byte[]{})) ? StringDecoder.decodeXor(new byte[]{}, new byte[]{}) : StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "").trim();
                value = value.replaceAll(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                deviceValue = deviceValue.replaceAll(StringDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
            }

            final boolean result = matchesString(value, deviceValue, rule.getOperator());
            if (result) {
                return true;
            } else {
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                return false;
            }
        } else if (rule.getKey().equals(PROP_SDK_INT)) {
            final int value = Build.VERSION.SDK_INT;
            try {
                // The rule value must be an integer string; "abc" throws NumberFormatException,
                // which the catch below turns into false.
                final boolean result = compareInts(Integer.parseInt(rule.getValue()), value, rule.getOperator());
                if (result) {
                    return true;
                } else {
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } else {
            try {
                // Keys that are unknown to getBuildValue yield an empty device value, so
                // matchesString returns false for them.
                final String deviceValue = getBuildValue(rule.getKey());
                final String value = rule.getValue();
                final boolean result = matchesString(value, deviceValue, rule.getOperator());
                if (result) {
                    return true;
                } else {
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    StringDecoder.decodeXor(new byte[]{}, new byte[]{});
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }
}
