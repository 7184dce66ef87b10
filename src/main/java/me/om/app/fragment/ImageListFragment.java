package me.om.app.fragment;

/**
 * An image grid that reads its page count, total and source name from the subclass; a tap on an
 * image opens it (onImageClick).
 */
public abstract class ImageListFragment extends BaseImageListFragment {

    protected abstract int getPageCount();

    protected abstract int getTotalCount();

    /** The name the list is logged under. */
    protected abstract String getSourceName();

    @Override
    protected final String getPageName() {
        return getSourceName();
    }

    @Override
    protected int getPageType() {
        return 0;
    }

    @Override
    protected final int getColumnCount() {
        // The adapter pages up to this count.
        return getPageCount();
    }
}
