package com.midelor;

import com.android.customization.model.color.ColorCustomOption;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Type token for deserializing the background color list
class BgColorInfoListToken extends TypeToken<ArrayList<ColorCustomOption.ColorCustomInfo>> {
    /**
     * Subclassing keeps the generic list type available to Gson at runtime.
     */
    public BgColorInfoListToken() {
    }
}
