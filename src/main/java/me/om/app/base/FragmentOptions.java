package me.om.app.base;

/**
 * The option passed as the last argument of FrameActivity.showFragment: which part of the app asks
 * for the fragment.
 */
public final class FragmentOptions {
    /** A plain screen of its own. */
    public static final int DEFAULT = 0;
    /** A tab screen opened on its default tab. */
    public static final int DEFAULT_TAB = 1;
    /** The main screen's own content. */
    public static final int PRIMARY = 2;
    /** The main screen's content while offline. */
    public static final int FALLBACK = 3;
    /** A page pushed over the current one. */
    public static final int PUSH = 4;

    private FragmentOptions() {
    }
}
