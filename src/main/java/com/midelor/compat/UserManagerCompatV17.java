package com.midelor.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the system UserManager: the user profiles, their serial numbers and badged labels and
 * icons.
 */
public class UserManagerCompatV17 extends UserManagerCompat {
    public final UserManager mUserManager;
    public final PackageManager mPm;

    public UserManagerCompatV17(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        mPm = context.getPackageManager();
    }

    public List<UserHandleCompat> getUserProfiles() {
        List<UserHandle> users = mUserManager.getUserProfiles();
        ArrayList<UserHandleCompat> result = new ArrayList<>(users.size());
        for (UserHandle user : users) {
            result.add(new UserHandleCompat(user));
        }
        return result;
    }

    public long getSerialNumberForUser(UserHandleCompat user) {
        return mUserManager.getSerialNumberForUser(user.user);
    }

    /** The label as shown for that profile, e.g. marked as a work app. */
    public CharSequence getBadgedLabelForUser(CharSequence label, UserHandleCompat user) {
        return mPm.getUserBadgedLabel(label, user.user);
    }

    public Drawable getBadgedDrawableForUser(Drawable drawable, UserHandleCompat user) {
        return mPm.getUserBadgedIcon(drawable, user.user);
    }
}
