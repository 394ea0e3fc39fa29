package unnamed;

/** A store page that may consume the back key (true = handled). */
public interface TabPage {
    boolean onBackPressed();
}
