/*
 * Wraps a parsed JSON value (object, array, string, number, boolean or null) and reads it without
 * throwing on missing keys or mismatched types. Keyed getters resolve a ">"-separated path through
 * getAt, which walks objects with optField and arrays with getArrayItem. If the reached node is
 * not null they delegate to the no-argument getter; otherwise they log and return a default. Each
 * no-argument getter first asks convertTo, backed by the shared ConverterRegistry singleton. Only
 * when no converter answers does it apply its own instanceof checks, then log and return false, 0,
 * an empty string or a fresh empty container.
 */
package json;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.CcAppContext;
import app.common.Logger;
import app.common.UiUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非型安全のgetterを安全化したクラス。
 */
public class JsonNode implements Iterable<JsonNode> {

    /**
     * Defaults returned by getString, getInt and getBoolean when a lookup or conversion fails;
     * EMPTY is also one of the printed forms isEmpty treats as empty.
     */
    public static final String EMPTY = "";
    public static final int    ZERO  = 0;
    public static final boolean FALSE    = false;

    /**
     * Adds the converter to the process-wide registry, so it affects the getters of every JsonNode
     * from then on; registration order decides which converter of the same type is tried first.
     */
    public static <T> void registerConverter(Converter<T> converter) {
        ConverterRegistry.getInstance().register(converter);
    }

    /**
     * 文字列からインスタンスを生成し、それを返す。
     *
     * @param json JSON文字列
     * @return インスタンス
     */
    public static JsonNode fromString(@NonNull String json) {
        // Goes through the String constructor, so text wrapped in braces or brackets is parsed and
        // anything else is kept as the raw string.
        return new JsonNode(json);
    }

    /**
     * オブジェクト。
     */
    public Object value;

    /**
     * 値をそのまま保持するインスタンスを生成します。
     *
     * @param value 保持する値
     */
    public JsonNode(Object value) {
        // Stores the value unparsed; getAt and toMap wrap child values through this constructor,
        // so a child string that looks like JSON stays a plain String.
        this.value = value;
    }

    /**
     * インスタンス生成します。渡されたJSON文字列に例外があり生成に失敗してもアプリクラッシュは起こさない。
     * エラーログ出力のみを行う。
     *
     * @param json JSON文字列(JSONObjectでもJSONArrayでもこのコンストラクタを使用する)
     */
    public JsonNode(String json) {
        // Only null is rejected with an exception; malformed JSON is logged and leaves value null
        // instead.
        if (json == null) {
            throw new RuntimeException("json is null.");
        }
        try {
            // The shape is decided by the first and last characters only, with no trimming: " {}"
            // or "{a" stays a raw String, while "{a}" reaches the parser, fails and leaves value
            // null, which later getters treat as null.
            if (json.startsWith("{") && json.endsWith("}")) {
                this.value = new JSONObject(json);
            } else if (json.startsWith("[") && json.endsWith("]")) {
                this.value = new JSONArray(json);
            } else {
                this.value = json;
            }
        } catch (JSONException e) {
            Logger.warnTagged(this, "Constructor argument is not JSON. " + json);
            e.printStackTrace();
        }
    }

    /**
     * JSONArray型で自身のvalueフィールドを返す。
     *
     * @return JSONArray型のvalueフィールド
     */
    public JSONArray getJSONArray() {
        // A converter registered for JSONArray takes precedence over the stored value.
        JSONArray converted = convertTo(JSONArray.class);
        if (converted != null) {
            return converted;
        }
        try {
            if (this.value instanceof JSONArray) {
                return (JSONArray) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getJSONArray()");
        // A new empty array is returned on failure, so callers can call length() or iterate
        // without a null check; changes made to it do not reach this node.
        return new JSONArray();
    }

    /**
     * 該当JSONArrayオブジェクトについて、initial_key(例："book_list")を指定し、該当配列の長さを返す。
     *
     * @param initialKey 該当フィールドのキー
     * @return 長さ
     */
    public int getJSONArrayLength(String initialKey) {
        return this.getJSONArray(initialKey).length();
    }

    public int getJSONArrayLength() {
        return this.getJSONArray().length();
    }

    public JSONArray getJSONArray(String initialKey) {
        // The path lookup yields a null node when any segment is missing or holds JSON null; then
        // the failure is logged with the key and an empty array is returned without delegating.
        JsonNode node = this.getAt(initialKey);
        if (!node.isNull()) {
            return node.getJSONArray();
        }
        logFailureFormat("getJSONArray(\"%s\")", initialKey);
        return new JSONArray();
    }

    /**
     * インデックス文字列をint型に変換して返す。変換できない場合はdefaultValueを返す。
     *
     * @param keyAndIndex インデックス文字列(例："1")
     * @param defaultValue 変換できない場合の値
     * @return int型のインデックス値
     */
    public int parseIntOrDefault(String keyAndIndex, int defaultValue) {
        try {
            // null and non-numeric text both map to defaultValue; getAt passes -1, so that result
            // means "no index".
            return keyAndIndex != null ? Integer.parseInt(keyAndIndex) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 配列インデックス付きのキー名から、キー名とインデックス値をそれぞれ取り出し、各値をString型の配列に格納して返す。
     *
     * @param keyAndIndex 配列インデックス付きのキー
     * @return String型の配列
     */
    public String[] splitKeyAndIndex(String keyAndIndex) {
        String[] results = new String[2];
        // Worked cases: "list[2]" gives {"list","2"}, "[3]" gives {"","3"}, and "list" gives
        // {"list",null}.
        int indexOfOpenSquare = keyAndIndex.indexOf("[");
        if (indexOfOpenSquare >= 0) {
            results[0] = keyAndIndex.substring(0, indexOfOpenSquare);
            int indexOfCloseSquare = keyAndIndex.indexOf("]");
            // The index is taken only when the first "]" is the last character; "list[2" or
            // "a[1]x" keep the key but leave the index null.
            if (indexOfCloseSquare >= 0 & indexOfCloseSquare == (keyAndIndex.length() - 1)) {
                results[1] = keyAndIndex.substring(indexOfOpenSquare + 1, indexOfCloseSquare);
            }
        } else {
            results[0] = keyAndIndex;
        }
        return results;
    }

    /**
     * キーパスの分割。
     *
     * @param line  分割対象文字列
     * @param delim デリミタ文字列
     * @return 分割した文字列のリスト
     */
    public ArrayList<String> splitPath(String line, String delim) {
        int start = 0;
        int end;
        ArrayList<String> rows = new ArrayList<>();
        // Splits on every occurrence and keeps empty pieces: "a>b[1]>c" gives [a, b[1], c], and ""
        // or a string without the delimiter gives a single-element list.
        while ((end = line.indexOf(delim, start)) > -1) {
            String row = line.substring(start, end);
            rows.add(row);
            // Advances one character past the match, which fits the one-character ">" delimiter
            // that getAt uses.
            start = end + 1;
        }
        // The remainder after the last delimiter is always added, so a trailing ">" produces a
        // final empty segment, which getAt passes over without moving.
        String row = line.substring(start);
        rows.add(row);
        return rows;
    }

    /**
     * 該当インデックスのノードを取得する。
     *
     * @param keyAndIndex インデックス値
     * @return ノード
     */
    public JsonNode getIndex(int keyAndIndex) {
        // An empty key with an index makes getAt index into this node itself, so getIndex(0)
        // resolves the path "[0]".
        return this.getAt("[" + Integer.toString(keyAndIndex) + "]");
    }

    /**
     * キー名とインデックス値(">"区切りで階層指定可)を受け取り、そのノードを返す。
     *
     * @param key_and_index [階層]キー名(インデックス)
     * @return ノード
     */
    public JsonNode getAt(String key_and_index) {
        // A null-valued node returns itself instead of a copy, so every lookup on it yields a null
        // node.
        if (value == null) {
            return this;
        }
        Object origin = value;
        // Example: on {"books":[{"title":"A"},{"title":"B"}]}, "books[1]>title" takes field books,
        // then item 1, then field title, giving a node holding "B".
        for (String base_key_and_index : splitPath(key_and_index, ">")) {
            String[] pair = splitKeyAndIndex(base_key_and_index);
            String key = pair[0];
            String index = pair[1];
            // An empty key leaves origin unchanged, so a "[n]" segment indexes the current
            // element.
            if (!UiUtils.isNullOrEmpty(key)) {
                origin = optField(origin, key);
                // Stopping at the first missing field leaves origin null, so the returned node is
                // null and has() reports false.
                if (origin == null) {
                    break;
                }
            }
            // A missing, non-numeric or negative index becomes a value below zero and is skipped,
            // so "list[x]" and "list[-1]" both yield the whole list.
            int intIndex = parseIntOrDefault(index, -1);
            if (intIndex >= 0) {
                origin = getArrayItem(origin, intIndex);
                if (origin == null) {
                    break;
                }
            }
        }
        // A new node wrapping origin through the Object constructor is returned in every case,
        // including after a break, when it holds null.
        return new JsonNode(origin);
    }

    /**
     * フォーマット文字列と引数からキーを作り、そのノードを返す。
     *
     * @param format キーのフォーマット文字列
     * @param args   フォーマット引数
     * @return ノード
     */
    public JsonNode getAtFormat(String format, Object... args) {
        // String.format runs before the lookup, so a format that does not match its arguments
        // throws here instead of being logged.
        return getAt(String.format(format, args));
    }

    /**
     * キーにて検索されたJSON要素内から配列要素をインデックスにて取得する。
     *
     * @param element   Json要素
     * @param itemIndex 配列インデックス
     * @return インデックス内の要素、あるいはnull
     */
    @Nullable
    public Object getArrayItem(Object element, int itemIndex) {
        try {
            if (element instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) element;
                // Only indexes below the length are read; getAt never passes a negative one
                // because it checks intIndex >= 0 first.
                if (itemIndex < jsonArray.length()) {
                    return jsonArray.get(itemIndex);
                }
            }
        } catch (JSONException e) {
        }
        // Non-arrays, out-of-range indexes and any JSONException from get all end here with null.
        return null;
    }

    /**
     * このノードを配列として、各インデックスのノードをリストとして返す。
     *
     * @return ノードリスト
     */
    public ArrayList<JsonNode> toNodeList() {
        ArrayList<JsonNode> v = new ArrayList<>();
        // Any value that is not a JSONArray, including a JSONObject, yields an empty list.
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            for (int i = 0; i < jsonArray.length(); i++) {
                Object itemElement = this.getArrayItem(jsonArray, i);
                v.add(new JsonNode(itemElement));
            }
        }
        return v;
    }

    /**
     * インスタンスの値が指定したフォーマットの文字列か判定する。
     *
     * @return true = 空文字、null、"{}"、[]、false = 0 or 0以外の値が含まれる
     */
    public boolean isEmpty() {
        // Compares the printed form, so an empty JSONObject or JSONArray, printed as "{}" or "[]",
        // counts as empty, while 0, false or a JSON null value (printed "null") do not.
        return (value == null
                    || value.toString().equals(EMPTY)
                    || value.toString().equals("{}")
                    || value.toString().equals("[]"));
    }

    /**
     * ノードを繰り返し取り出す処理を可能にする。
     *
     * @return ノードのイテレータ
     */
    @NonNull
    @Override
    public Iterator<JsonNode> iterator() {
        // The list is built once when iteration starts, so the iterator walks a snapshot of the
        // array at that moment.
        final ArrayList<JsonNode>  v    = this.toNodeList();
        return new Iterator<JsonNode>() {
            public int   index = 0;
            private int   size  = v.size();

            public boolean hasNext() {
                return index < size;
            }

            public JsonNode next() {
                // next does no bounds check of its own; calling it past size surfaces the
                // exception from ArrayList.get.
                return v.get(index++);
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * このインスタンスのフィールドをMapインスタンスとして返す。
     *
     * @return キーとノードのハッシュマップ
     */
    public HashMap<String, JsonNode> toMap() {
        HashMap<String, JsonNode> v = new HashMap<>();
        // Any value that is not a JSONObject, including a JSONArray, yields an empty map.
        if (value instanceof JSONObject) {
            //バリューをJsonObjectに変換。
            final JSONObject jsonObject = (JSONObject) value;
            //キーを持つIteratorを取り出す。
            Iterator<String> keys = jsonObject.keys();
            //キーを順に処理。
            while (keys.hasNext()) {
                String key = keys.next();
                // A member holding JSON null comes back as the library's NULL marker, so its node
                // answers isNull() with true.
                Object obj = optField(jsonObject, key);
                v.put(key, new JsonNode(obj));
            }
        }
        return v;
    }

    /**
     * JSONオブジェクトからキーに紐づいた要素を取得する。
     * JSONオブジェクトでない場合、あるいはキーが存在しない場合にnullを返す。
     *
     * @param value  対象の要素
     * @param key    紐づくキー値
     * @return 紐づいた要素、あるいはnull
     */
    @Nullable
    public Object optField(Object value, String key) {
        try {
            if (value instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) value;
                // has() guards the lookup, so an absent key returns null here rather than going
                // through the exception path.
                if (jsonObject.has(key)) {
                    return jsonObject.get(key);
                }
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * valueフィールドがnullか文字列の"null"かを判定する。
     *
     * @return nullの時true、違う時false
     */
    public boolean isNull() {
        // Matches the text "null" in any case, which covers a Java null, the JSON null marker
        // whose toString is "null", and string values such as "NULL".
        return (this.value == null
                    || value.toString().equalsIgnoreCase("null"));
    }

    /**
     * subKeyのノードが空か判定する。
     *
     * @param subKey json要素キー文字列
     * @return true # 空の時, false # 空以外
     */
    public boolean isEmptyAt(String subKey) {
        return this.getAt(subKey).isEmpty();
    }

    /**
     * subKeyのノードから更にsubKeyのノードを取り出し、空か判定する。
     *
     * @param subKey json要素キー文字列
     * @return true # 空の時, false # 空以外
     */
    public boolean isEmptyNested(String subKey) {
        // The same subKey is applied twice: for "a" this checks this.a.a.
        return this.getAt(subKey).isEmptyAt(subKey);
    }

    /**
     * キーのノードが純然たるnullか文字列の"null"でないかをboolean型で判定する。
     *
     * @param value_flag キー
     * @return true # 要素が存在する時, false # 要素が存在しない時
     */
    public boolean has(String value_flag) {
        // False both for a missing path and for a member whose value is JSON null or the string
        // "null".
        JsonNode node = this.getAt(value_flag);
        return !(node.isNull());
    }

    /**
     * このインスタンスを文字列で返す．
     */
    @Override
    public String toString() {
        // Unlike getString(), nested objects and arrays are printed here as JSON text.
        return this.value != null ? value.toString() : "null";
    }

    /**
     * getterに失敗したことを告げるログを出力する。
     *
     * @param meta 失敗したgetterを表すフォーマット文字列
     * @param args フォーマット引数
     */
    public void logFailureFormat(String meta, Object... args) {
        // 例外を返さず、加えてrelease版ではログ出力しない
        if (CcAppContext.isDebug()) {
            // Runs only in debug builds; the message names the formatted getter, the runtime class
            // of the value (or "null") and the caller location from AppUtils.
            Logger.warnTagged(this,
                    String.format("%s is failed. This node is %s\n%s",
                            String.format(meta, args),
                            this.value != null ? this.value.getClass()
                                    .getSimpleName() : "null",
                            AppUtils.getCallerLocation()));
        }
    }

    /**
     * getterに失敗したことを告げるログを出力する。
     *
     * @param meta 失敗したgetterの名前(例："getBoolean()")
     */
    public void logFailure(String meta) {
        // 例外を返さず、加えてrelease版ではログ出力しない
        if (CcAppContext.isDebug()) {
            // Same message as logFailureFormat; meta is passed as an argument rather than as the
            // format, so a "%" in it is printed as is.
            Logger.warnTagged(this,
                    String.format("%s is failed. This node is %s\n%s",
                            meta,
                            this.value != null ? this.value.getClass()
                                    .getSimpleName() : "null",
                            AppUtils.getCallerLocation()));
        }
    }

    /**
     * キーのノードをboolean型で取得する。
     *
     * @param key キー
     * @return boolean値。失敗した場合はfalse
     */
    public boolean getBoolean(String key) {
        JsonNode node = this.getAt(key);
        // A missing key or JSON null returns false after logging, the same result as a stored
        // false, so the return value alone cannot tell them apart.
        if (!node.isNull()) {
            return node.getBoolean();
        }
        logFailureFormat("getBoolean(\"%s\")", key);
        return FALSE;
    }

    /**
     * boolean型に変換する。Boolean型、あるいは文字列型からboolean型に変換する。
     *
     * @return boolean値。失敗した場合はfalse
     */
    public boolean getBoolean() {
        Boolean converted = convertTo(Boolean.class);
        if (converted != null) {
            return converted;
        }
        try {
            if (this.value instanceof Boolean) {
                return (boolean) this.value;
            }
            if (this.value instanceof String) {
                // parseBoolean never throws: "TRUE" gives true, while "yes" or "1" give false
                // without logging.
                return Boolean.parseBoolean((String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getBoolean()");
        return FALSE;
    }

    /**
     * キーのノードをlong型で取得する。
     *
     * @param key キー
     * @return long値。失敗した場合は0
     */
    public long getLong(String key) {
        JsonNode node = this.getAt(key);
        if (!node.isNull()) {
            return node.getLong();
        }
        logFailureFormat("getLong(\"%s\")", key);
        return 0;
    }

    /**
     * long型に変換する。数値型はInteger, Long, 文字列型の場合は数値型のみlong型に変換する。
     *
     * @return long値。失敗した場合は0
     */
    public long getLong() {
        // A converter registered for Long takes precedence over the built-in checks below.
        Long converted = convertTo(Long.class);
        if (converted != null) {
            return converted;
        }
        try {
            if (this.value instanceof Long) {
                return (long) this.value;
            }
            if (this.value instanceof Integer) {
                // Integer values are widened; a Double such as 2.5 matches none of the checks, so
                // it is logged and 0 is returned.
                return (int) this.value;
            }
            if (this.value instanceof String) {
                // Decimal or out-of-range text throws NumberFormatException, which is caught and
                // printed, after which the getter logs and returns 0.
                return Long.parseLong((String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getLong()");
        return 0;
    }

    /**
     * キーのノードをint型で取得する。
     *
     * @param key キー
     * @return int値。失敗した場合は0
     */
    public int getInt(String key) {
        JsonNode node = this.getAt(key);
        if (!node.isNull()) {
            return node.getInt();
        }
        logFailureFormat("getInt(\"%s\")", key);
        return ZERO;
    }

    /**
     * int型に変換する。数値型はInteger, 文字列型の場合は数値型のみint型に変換する。
     *
     * @return int値。失敗した場合は0
     */
    public int getInt() {
        Integer converted = convertTo(Integer.class);
        if (converted != null) {
            return converted;
        }
        try {
            // Only Integer and String are accepted: a Long or a Double matches none of the checks,
            // so it is logged and 0 is returned.
            if (this.value instanceof Integer) {
                return (int) this.value;
            }
            if (this.value instanceof String) {
                return Integer.parseInt((String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getInt()");
        return ZERO;
    }

    /**
     * キーのノードをString型にて返す。
     *
     * @param key キー
     * @return 文字列。失敗した場合は空文字
     */
    public String getString(String key) {
        JsonNode node = this.getAt(key);
        if (!node.isNull()) {
            // isNull has already filtered the node, so a stored string "null" makes getString(key)
            // return the empty string instead of "null".
            return node.getString();
        }
        logFailureFormat("getString(\"%s\")", key);
        return EMPTY;
    }

    /**
     * String型にして返す。
     *
     * @return String型の自身
     */
    public String getString() {
        String converted = convertTo(String.class);
        if (converted != null) {
            return converted;
        }
        if (this.value instanceof String) {
            return (String) this.value;
        }
        // Scalars are printed with toString, so Long 42 gives "42" and Boolean true gives "true";
        // a JSONObject or JSONArray is not printed and ends in the logged empty string.
        if (this.value instanceof Integer
                || this.value instanceof Long
                || this.value instanceof Double
                || this.value instanceof Boolean) {
            return value.toString();
        }
        logFailure("getString()");
        return EMPTY;
    }

    /**
     * Object型にて返す。
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * matchTargetのキーのノードをJSONObject型にて返す。
     */
    public JSONObject getJSONObject(String matchTarget) {
        JsonNode node = this.getAt(matchTarget);
        if (!node.isNull()) {
            return node.getJSONObject();
        }
        logFailureFormat("getJSONObject(\"%s\")", matchTarget);
        // A fresh empty object is returned on failure, so this getter does not return null on that
        // path.
        return new JSONObject();
    }

    public JSONObject getJSONObject() {
        JSONObject converted = convertTo(JSONObject.class);
        if (converted != null) {
            return converted;
        }
        try {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getJSONObject()");
        return new JSONObject();
    }

    /**
     * キーのノードをdouble型で取得する。
     *
     * @param key 取得対象のkey
     * @return double値。失敗した場合は0
     */
    public double getDouble(String key) {
        JsonNode node = this.getAt(key);
        if (!node.isNull()) {
            return node.getDouble();
        }
        logFailureFormat("getDouble(\"%s\")", key);
        return 0;
    }

    /**
     * Double型に変換する。数値型はDouble、Integer、Long, 文字列型の場合は数値型のみDouble型に変換する。
     *
     * @return double値。失敗した場合は0
     */
    public double getDouble() {
        Double converted = convertTo(Double.class);
        if (converted != null) {
            return converted;
        }
        try {
            if (this.value instanceof Double) {
                return (Double) this.value;
            }
            // Integer and Long are widened through Number.doubleValue; "3.5" parses to 3.5, and
            // unparsable text is caught and ends in the logged 0.
            if (this.value instanceof Integer || this.value instanceof Long) {
                return ((Number) this.value).doubleValue();
            }
            if (this.value instanceof String) {
                return Double.parseDouble((String) value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logFailure("getDouble()");
        return 0;
    }

    /**
     * 値を目的の型に変換する処理。
     */
    public static abstract class Converter<T> {
        @Nullable
        public abstract T convert(Object self);
    }

    /**
     * 型を登録しておく。
     */
    public static class ConverterRegistry {
        /**
         * Each entry pairs the reflected return type of a converter's convert method with that
         * converter; entries are searched in insertion order, and several for one type are all
         * kept.
         */
        public ArrayList<Pair<Class<?>, Converter<?>>> converters;

        public static volatile ConverterRegistry instance;

        /**
         * Created lazily with double-checked locking on the class; the volatile field makes a
         * thread that skips the lock see a fully constructed instance.
         */
        public static ConverterRegistry getInstance() {
            if (instance == null) {
                synchronized (ConverterRegistry.class) {
                    if (instance == null) {
                        instance = new ConverterRegistry();
                    }
                }
            }
            return instance;
        }

        public ConverterRegistry() {
            converters = new ArrayList<>();
        }

        public void register(Converter<?> converter) {
            // The key is the return type reflected from the public convert(Object), so a converter
            // declaring Integer is keyed by Integer.class, while one declaring Object matches only
            // convertTo(Object.class); if the lookup fails, nothing is registered and no error is
            // reported.
            try {
                // 変換処理はメソッド名"convert"で探す
                Class<?> clazz = converter.getClass()
                        .getMethod("convert", Object.class)
                        .getReturnType();
                converters.add(Pair.create(clazz, converter));
            } catch (NoSuchMethodException e) {
                //上手く行かなかったらガン無視
            }
        }

        /**
         * 渡された値を目的となる型に変換する。
         */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T convert(@NonNull Class<T> clazz, Object self) {
            // Keys are compared by identity, so only the exact class matches and subtypes do not;
            // the first matching converter with a non-null result wins, and a null result moves on
            // to the next one of the same type.
            for (Pair<Class<?>, Converter<?>> converter : converters) {
                if (converter.first == clazz) {
                    Object result = ((Converter<T>) converter.second).convert(self);
                    if (result != null) {
                        return (T) result;
                    }
                }
            }
            // null tells the calling getter to fall back to its built-in type checks.
            return null;
        }
    }

    @Nullable
    public <T> T convertTo(Class<T> clazz) {
        // A null value skips the registry, so converters are never called with null.
        if (value != null) {
            return ConverterRegistry.getInstance().convert(clazz, value);
        }
        return null;
    }
}
