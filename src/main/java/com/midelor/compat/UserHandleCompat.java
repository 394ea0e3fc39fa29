package com.midelor.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * Wraps the UserHandle of a user profile. Callers read the handle as user, mUser, userHandle or
 * handle; all four hold the same object.
 */
public class UserHandleCompat {
    public final UserHandle user;
    public final UserHandle mUser;
    public final UserHandle userHandle;
    public final UserHandle handle;

    public UserHandleCompat(UserHandle user) {
        this.user = user;
        this.mUser = user;
        this.userHandle = user;
        this.handle = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    /** Null stays null. */
    public static UserHandleCompat fromUser(UserHandle user) {
        return user == null ? null : new UserHandleCompat(user);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandleCompat && user.equals(((UserHandleCompat) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    @Override
    public String toString() {
        return user.toString();
    }
}
