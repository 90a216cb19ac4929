package permission;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import app.permission2.PermissionUtils;

/**
 * 권한 안내 다이얼로그를 만들 때 필요한 정보를 저장하는 클래스입니다.
 * 권한과, 그 권한에 관한 설명에 관한 정보를 가지고 있습니다.
 *
 */
public class PermissionData implements Parcelable {
	/**
	 * Needed so a PermissionData list can be rebuilt from an Intent extra.
	 */
	public static final Creator<PermissionData> CREATOR = new Creator<PermissionData>() {
		@Override
		public PermissionData createFromParcel(Parcel in) {
			return new PermissionData(in);
		}


		@Override
		public PermissionData[] newArray(int size) {
			return new PermissionData[size];
		}
	};

	public String permission;
	public String description;
	public boolean required;


	/**
	 * 생성자
	 * @param permission	권한명 (ex)'android.permission.CAMERA')
	 * @param description	권한에 대한 설명
	 * @param required		필수권한 여부
	 */
	public PermissionData(String permission, String description, boolean required) {
		this.permission = permission;
		this.description = description;
		this.required = required;
	}


	/**
	 * 권한 명을 반환합니다.
	 * @return 권한 명
	 */
	public String getPermission() {
		return permission;
	}


	/**
	 * 권한 명을 참조해서 획득한 이름과 아이콘을 리턴합니다.
	 * @return 권한의 이름과 아이콘
	 */
	public Pair<String, Integer> getLabelAndIcon() {
		// Looked up on every call; nothing is cached in this object.
		return PermissionUtils.getPermissionGroupInfo(permission);
	}


	/**
	 * 권한에 대한 설명을 반환합니다.
	 * @return 권한에 대한 설명
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * 이 권한이 필수인지 아닌지 여부를 반환합니다.
	 * @return 권한 필수 여부
	 */
	public boolean isRequired() {
		return required;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor exactly. The flag travels as byte 1
		// or 0.
		dest.writeString(permission);
		dest.writeString(description);
		dest.writeByte((byte) (required ? 1 : 0));
	}


	/**
	 * Parcelable 작업을 위해 생성된 생성자
	 * @param in Parcel
	 */
	public PermissionData(Parcel in) {
		permission = in.readString();
		description = in.readString();
		// Any nonzero byte reads back as true.
		required = in.readByte() != 0;
	}
}
