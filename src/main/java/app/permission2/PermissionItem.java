/*
 * Carries one permission to request, the text shown for it and whether it is mandatory. It is
 * Parcelable so that a list of items can travel inside an Intent extra to the rationale activity.
 */
package app.permission2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

public class PermissionItem implements Parcelable {
    public String permission;
    public String description;
    public boolean required;

    public PermissionItem(String permission, String description, boolean required) {
        this.permission = permission;
        this.description = description;
        this.required = required;
    }

    public String getPermission() {
        return permission;
    }

    /**
     * The display label and icon come from PermissionUtils' table. A permission that is not listed
     * there gets an empty label and the default phone icon.
     */
    public Pair<String, Integer> getGroupInfo() {
        return PermissionUtils.getPermissionGroupInfo(permission);
    }

    public String getDescription() {
        return description;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PermissionItem(Parcel): permission,
        // description, then required. Swapping any two would put values in the wrong fields.
        dest.writeString(permission);
        dest.writeString(description);
        // A Parcel has no boolean writer here, so the flag travels as one byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (required ? 1 : 0));
    }

    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }
        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
    public PermissionItem(Parcel in) {
        permission = in.readString();
        description = in.readString();
        // Any nonzero byte reads back as true.
        required = in.readByte() != 0;
    }
}
