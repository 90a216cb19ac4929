/*
 * Lets a JSON-bound object travel through an Android Parcel as its class plus its JSON text.
 * writeToParcel stores the runtime class and then the string, and CREATOR reads them back in that
 * order. It then instantiates the class and refills it through JsonFacade, after which the setJson
 * callback stores the text again.
 */
package json;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import annotation.JsonIgnore;
import annotation.JsonSetter;

/**
 * Json Node를 Parcelable에 사용하게 해주는 클래스이다.
 * JsonField 어노테이션은 extend 되서 사용될 수 없다.
 */
@Deprecated
public class ParcelableJson implements Parcelable {
    /**
     * Kept out of field binding; it is set only by setJson.
     */
    @JsonIgnore
    public String json;

    @JsonIgnore
    public static final Parcelable.Creator<?> CREATOR = new Parcelable.Creator<Object>() {
        @Override
        public Object createFromParcel(Parcel parcel) {

            Class<?> type = (Class<?>)parcel.readSerializable();
            // Rejects any class read from the parcel that is not a ParcelableJson subtype, before
            // instantiating it.
            if(!ParcelableJson.class.isAssignableFrom(type)) {
                throw new BadParcelableException(String.format("'%s' is not a ParcelableJson type", type.getName()));
            }
            Object object = ReflectUtil.newInstance(type);
            JsonFacade.fill(object, parcel.readString());
            return object;
        }

        @Override
        public Object[] newArray(int i) {
            return new Object[i];
        }
    };

    @JsonSetter
    public void setJson(JsonNode node) {
        json = node.toString();
    }

    @Override
    public String toString() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(getClass());
        parcel.writeString(json);
    }
}
