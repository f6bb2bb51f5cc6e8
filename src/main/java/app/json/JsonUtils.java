/*
 * Maps between org.json values and plain bean objects by reflection. Reading runs through
 * fields(), which lists a class's own instance fields, and nameOf(), which picks each field's key.
 * fill() then copies only simple-typed values. toList builds one bean per array element through
 * newInstance, which needs a reachable no-argument constructor. Writing goes the other way through
 * toValue, recursing into collections and nested beans. The parse helpers swallow bad input
 * instead of throwing.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import binding.JsonName;

/**
 * The app's JSON helpers on org.json. Beans are read and written field by field; a field marked
 * {@link JsonName} goes under the name the annotation gives.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Parses an object; an empty or broken text gives an empty object. */
    public static JSONObject parse(String text) {
        // A null text makes the JSONObject constructor throw NullPointerException, which is caught
        // here too, so null also gives an empty object.
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** Parses an array; an empty or broken text gives an empty array. */
    public static JSONArray parseArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }

    /**
     * Identical to optString: a missing key gives an empty string instead of an exception.
     */
    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        return json.optString(key);
    }

    /**
     * A missing or non-boolean value gives false.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        return json.optBoolean(key);
    }

    public static int optInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    /**
     * Returns null when the key is missing or not an array, so callers must check before
     * iterating.
     */
    public static JSONArray optArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    /**
     * The two reflective exceptions are wrapped in IllegalStateException. An exception thrown
     * inside the bean's constructor is not caught here.
     */
    public static <T> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the values json holds into the bean's fields of simple type. */
    public static void fill(JSONObject json, Object bean) {
        // fields() uses getDeclaredFields, so fields inherited from a superclass are neither read
        // nor written.
        for (Field field : fields(bean.getClass())) {
            String name = nameOf(field);
            // A missing key leaves the field as it was. A BalanceRecord keeps title as "" when the
            // JSON has no title.
            if (!json.has(name)) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                if (type == int.class || type == Integer.class) {
                    // optInt coerces numeric strings, so {"n":"12"} sets 12. A non-numeric value
                    // sets 0.
                    field.set(bean, json.optInt(name));
                } else if (type == long.class || type == Long.class) {
                    field.set(bean, json.optLong(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(bean, json.optDouble(name));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, json.optBoolean(name));
                } else if (type == String.class) {
                    // Fields of any other type, such as lists or nested beans, are skipped.
                    // optString turns a number into its text, so 5 becomes "5".
                    field.set(bean, json.optString(name));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T> List<T> toList(JSONArray array, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            T bean = newInstance(type);
            // Elements that are not objects still yield a bean with its defaults, so the list
            // always has array.length() entries. For [{...}, 3] the second bean is left unfilled.
            fill(array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i), bean);
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns a mutable ArrayList, so the caller can add to it.
     */
    public static <T> List<T> listOf(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** A bean, or a collection of beans, as JSON text. */
    public static String toJson(Object value) {
        // A null value gives the text "null", since toValue returns null unchanged.
        return String.valueOf(toValue(value));
    }

    private static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // Each element is converted on its own, so a list of beans becomes an array of objects.
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toValue(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Field field : fields(value.getClass())) {
            try {
                Object fieldValue = field.get(value);
                // Null fields are left out of the object, not written as JSON null.
                if (fieldValue != null) {
                    json.put(nameOf(field), toValue(fieldValue));
                }
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static and transient fields are excluded. So are synthetic fields, such as an inner
            // class's reference to its outer instance. setAccessible lets private fields be read
            // and written.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static String nameOf(Field field) {
        JsonName name = field.getAnnotation(JsonName.class);
        // The annotation's value replaces the field name as the JSON key, for both reading and
        // writing.
        return name != null ? name.value() : field.getName();
    }
}
