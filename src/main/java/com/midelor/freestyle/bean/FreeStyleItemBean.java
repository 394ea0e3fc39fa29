/*
 * Holds one shape's name, version, zip location and preview name and location, filled from JSON
 * and written back to it by field name.
 */
package com.midelor.freestyle.bean;

/** A downloadable free-style shape, as the shape list (JSON) gives it. */
public class FreeStyleItemBean {
    /**
     * Field names are the JSON keys: Gson writes them as they stand, so renaming one changes the
     * stored style config.
     */
    private String name;
    private int version;
    private String zip_url;
    private String preview_name;
    private String preview_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public String getZip_url() {
        return zip_url;
    }

    public String getPreview_name() {
        return preview_name;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }
}
