package text;

/**
 * Shared callbacks: OPEN_CALLBACK starts unguarded, while CLOSE_CALLBACK starts with closing set
 * to true.
 */
public abstract class PresenterCallbacks {
    public static final PanelCallback OPEN_CALLBACK = new PanelCallback(false);
    public static final PanelCallback CLOSE_CALLBACK = new PanelCallback(true);
}
