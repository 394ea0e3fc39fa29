package unnamed;

/** Told once when a creator's sticker layers are saved. */
public interface SaveStickerSucListener {
    void onSuccess();
}
