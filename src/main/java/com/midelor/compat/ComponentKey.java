/*
 * Two keys are equal when component and user match, and the hash mixes the same two fields, so
 * keys work as map and set keys. The string form from flattenToString and the Context constructor
 * round-trip through UserManager serial numbers, while the parcel stores the ComponentName and
 * UserHandle themselves. toString appends the user object itself rather than its serial number, so
 * its output differs from flattenToString.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import android.os.UserManager;

/**
 * An app's component together with its user profile. As a string it is the flattened component,
 * "#" and the profile's serial number, e.g. "com.a/com.a.Main#0". It is parcelable, as the app
 * pickers hand lists of keys back in their result intents.
 */
public class ComponentKey implements Parcelable {
    public static final Creator<ComponentKey> CREATOR = new Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel in) {
            return new ComponentKey(ComponentName.readFromParcel(in), UserHandleCompat.fromUser(UserHandle.readFromParcel(in)));
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };

    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    /** Reads a key written by flattenToString; without a serial it is the current user's. */
    public ComponentKey(Context context, String flattened) {
        // Only the first '#' splits; e.g. "com.a/com.a.Main#10" gives component "com.a/com.a.Main"
        // and serial 10.
        int hash = flattened.indexOf('#');
        if (hash < 0) {
            componentName = ComponentName.unflattenFromString(flattened);
            user = UserHandleCompat.myUserHandle();
        } else {
            componentName = ComponentName.unflattenFromString(flattened.substring(0, hash));
            // A non-numeric suffix throws NumberFormatException; a serial with no matching user
            // makes getUserForSerialNumber return null, which is passed on to fromUser.
            long serial = Long.parseLong(flattened.substring(hash + 1));
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            user = UserHandleCompat.fromUser(userManager.getUserForSerialNumber(serial));
        }
    }

    public String flattenToString(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return componentName.flattenToString() + "#" + userManager.getSerialNumberForUser(user.user);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        return componentName.equals(key.componentName)
                && (user == null ? key.user == null : user.equals(key.user));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal keys hash alike; a null user contributes 0.
        return componentName.hashCode() * 31 + (user == null ? 0 : user.hashCode());
    }

    @Override
    public String toString() {
        return componentName.flattenToString() + "#" + user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        // Written in the order createFromParcel reads: component first, then user handle.
        UserHandle.writeToParcel(user.user, dest);
    }
}
