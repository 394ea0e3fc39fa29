package unnamed;

/** Told once when a creator's layers are saved. */
public interface SaveSucListener {
    void onSuccess();
}
