/*
 * Holds a device profile's grid, folder, icon and hotseat sizing values. The full constructor
 * fills them and rejects even hotseat counts, while the no-argument constructor leaves every field
 * at its default.
 */
package com.midelor;

import unnamed.ErrorLogger;

public class InvariantDeviceProfile {

    public String name;
    public float defaultLayoutScale;
    public int numSearchRows;
    public int numSearchColumns;
    public float dpWidth;
    public float dpHeight;
    public int numRows;
    public int numColumns;
    public int numFolderRows;
    public int numFolderColumns;
    public int iconBitmapSize;
    public float iconSize;
    public float hotseatIconSize;
    public float numHotseatIcons;
    public int numWorkspaceScreens;
    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;

    /**
     * Parameters map in order: i to iconSize, his to hotseatIconSize, hs to numHotseatIcons and
     * iSize to defaultLayoutScale. The search rows and columns and both DeviceProfile fields are
     * left unset.
     */
    public InvariantDeviceProfile(String n, float w, float h,
                                  int r, int c,
                                  int fr, int fc,
                                  int bitmapSize, float i, float his, float hs, float iSize, int wsScreen) {
        // hs is a float, so 5 passes (5 % 2 is 1), 4 fails and 4.5 passes.
        if (hs % 2 == 0) {
            ErrorLogger.e("All Device Profiles must have an odd number of hotseat spaces");
            throw null;
        }
        this.name = n;
        this.dpWidth = w;
        this.dpHeight = h;
        this.numRows = r;
        this.numColumns = c;
        this.numFolderRows = fr;
        this.numFolderColumns = fc;
        this.iconBitmapSize = bitmapSize;
        this.iconSize = i;
        this.hotseatIconSize = his;
        this.numHotseatIcons = hs;
        this.defaultLayoutScale = iSize;
        this.numWorkspaceScreens = wsScreen;
    }

    public InvariantDeviceProfile() {
    }

    public enum GridSize {
        Comfortable,
        Cozy,
        Condensed,
        Custom
    }
}
