package com.example.ramdomwallpapertest.bean;

/** One sticker of the generator: a local drawable id (as text) or a server preview path/URL. */
public class Sticker {
    private final String stickerName;
    private final String preview;
    private final StickerSource source;

    public Sticker(String stickerName, String preview, StickerSource source) {
        this.stickerName = stickerName;
        this.preview = preview;
        this.source = source;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getPreview() {
        return preview;
    }

    public StickerSource getSource() {
        return source;
    }
}
