/*
 * Maps string keys to int values and back, acting as a field converter. convert turns a String
 * into an Integer, and convertBack turns an Integer into a String. addEntry keeps two maps in
 * step: a HashMap for string-to-int and a SparseArray for int-to-string. writeToParcel flattens
 * the HashMap into a list of nested entry objects under field 2. The parceling constructor replays
 * that list through addEntry to rebuild both maps.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import response.FastJsonResponse;
import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;
import java.util.HashMap;

@KeepForSdk
@SafeParcelable.Class(creator = "StringToIntConverterCreator")
public final class StringToIntConverter extends AbstractSafeParcelable implements FastJsonResponse.FieldConverter {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    public final HashMap<String, Integer> stringToIntMap;
    public final SparseArray<String> intToStringMap;
    /**
     * Both constructors set this to null. writeToParcel builds a fresh list from stringToIntMap
     * instead of reading this field.
     */
    @SafeParcelable.Field(getter = "getSerializedMap", id = 2)
    public final ArrayList<StringToIntConverterEntry> serializedMap;

    /** @noinspection unchecked*/
    @SafeParcelable.Constructor
    public StringToIntConverter(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) ArrayList<StringToIntConverterEntry> serializedMap) {
        this.versionCode = versionCode;
        stringToIntMap = new HashMap();
        intToStringMap = new SparseArray();
        this.serializedMap = null;
        // The list must not be null, because size() is called on it without a check.
        int count = serializedMap.size();
        for (int i = 0; i < count; i++) {
            StringToIntConverterEntry entry = serializedMap.get(i);
            // Replaying through addEntry means that when two entries share a value, the last one
            // wins in intToStringMap. For example, ("a",1) then ("b",1) gives convertBack(1) =
            // "b", while convert still maps both "a" and "b" to 1.
            this.addEntry(entry.key, entry.value);
        }
    }

    @KeepForSdk
    public StringToIntConverter() {
        versionCode = 1;
        stringToIntMap = new HashMap();
        intToStringMap = new SparseArray();
        serializedMap = null;
    }

    // Unknown keys fall back to the value registered for "gms_unknown", if any.
    @Override
    public final Object convert(Object obj) {
        // A non-String argument throws ClassCastException. If neither the key nor "gms_unknown" is
        // present, the result is null.
        Integer i = stringToIntMap.get((String) obj);
        return i == null ? stringToIntMap.get("gms_unknown") : i;
    }

    @KeepForSdk
    public final StringToIntConverter addEntry(String key, int value) {
        // Re-adding a key with a new value leaves the old reverse entry in place. After
        // addEntry("a",1) and addEntry("a",2), convertBack(1) still returns "a". Returning this
        // lets calls be chained.
        this.stringToIntMap.put(key, value);
        this.intToStringMap.put(value, key);
        return this;
    }

    @Override
    public final int getTypeOut() {
        return 7;
    }

    @Override
    public final Object convertBack(Object number) {
        // Unboxing a null argument throws NullPointerException. On a miss, this returns the
        // literal name "gms_unknown" rather than a looked-up key, and returns null if that name
        // was never registered.
        String str = intToStringMap.get(((Integer) number).intValue());
        return (str == null && stringToIntMap.containsKey("gms_unknown")) ? "gms_unknown" : str;
    }

    @Override
    public final int getTypeIn() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        // HashMap iteration order is not fixed, so the entry order is not either. After a round
        // trip, which key wins for a shared value depends on this order.
        ArrayList<StringToIntConverterEntry> arrayList = new ArrayList<>();
        for (String key : stringToIntMap.keySet()) {
            arrayList.add(new StringToIntConverterEntry(key, stringToIntMap.get(key)));
        }
        // The last argument only matters for a null list, and this list is never null.
        SafeParcelWriter.writeTypedList(dest, 2, arrayList, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    @SafeParcelable.Class(creator = "StringToIntConverterEntryCreator")
    public static final class StringToIntConverterEntry extends AbstractSafeParcelable {
        public static final Parcelable.Creator<StringToIntConverterEntry> CREATOR = new StringToIntConverterEntryCreator();
        @SafeParcelable.VersionField(id = 1)
        public final int versionCode;
        @SafeParcelable.Field(id = 2)
        public final String key;
        @SafeParcelable.Field(id = 3)
        public final int value;

        @SafeParcelable.Constructor
        public StringToIntConverterEntry(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) String key, @SafeParcelable.Param(id = 3) int value) {
            this.versionCode = versionCode;
            this.key = key;
            this.value = value;
        }

        public StringToIntConverterEntry(String key, int value) {
            versionCode = 1;
            this.key = key;
            this.value = value;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(dest);
            // Field ids 1, 2 and 3 must match the switch cases in
            // StringToIntConverterEntryCreator.
            SafeParcelWriter.writeInt(dest, 1, this.versionCode);
            SafeParcelWriter.writeString(dest, 2, this.key, false);
            SafeParcelWriter.writeInt(dest, 3, this.value);
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }
}
