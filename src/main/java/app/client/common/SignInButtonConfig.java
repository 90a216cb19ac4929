/*
 * Parcelable config for a sign-in button that holds a version, a size, a color scheme and a
 * deprecated scope array. The public three-argument constructor always sets version 1 and null
 * scopes. The annotated constructor restores all four fields from a parcel. writeToParcel writes
 * ids 1 to 4 inside a SafeParcel object header.
 */
package app.client.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInButtonConfigCreator")
public class SignInButtonConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInButtonConfig> CREATOR = new ScopedRequestCreator();

    /**
     * Set to 1 by the convenience constructor; any other value only arrives through the annotated
     * constructor.
     */
    @SafeParcelable.VersionField(id = 1)
    public final int version;

    @SafeParcelable.Field(getter = "getButtonSize", id = 2)
    public final int buttonSize;

    @SafeParcelable.Field(getter = "getColorScheme", id = 3)
    public final int colorScheme;

    @Deprecated
    @SafeParcelable.Field(getter = "getScopes", id = 4)
    public final Scope[] scopes;

    // The given scopes are ignored; null is stored instead.
    public SignInButtonConfig(int buttonSize, int colorScheme, Scope[] scopes) {
        // Version is fixed at 1 for configs built locally.
        this(1, buttonSize, colorScheme, null);
    }

    @SafeParcelable.Constructor
    public SignInButtonConfig(
            @SafeParcelable.Param(id = 1) int version,
            @SafeParcelable.Param(id = 2) int buttonSize,
            @SafeParcelable.Param(id = 3) int colorScheme, @SafeParcelable.Param(id = 4) Scope[] scopes) {
        this.version = version;
        this.buttonSize = buttonSize;
        this.colorScheme = colorScheme;
        this.scopes = scopes;
    }

    public int getColorScheme() {
        return colorScheme;
    }

    @Deprecated
    public Scope[] getScopes() {
        return scopes;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns the header start so that finishObjectHeader can fill in the object's length
        // afterwards.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeInt(dest, 2, getButtonSize());
        SafeParcelWriter.writeInt(dest, 3, getColorScheme());
        // Because writeNull is false, a null array writes nothing, so on read the field is missing
        // rather than explicitly null.
        SafeParcelWriter.writeTypedArray(dest, 4, getScopes(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
