package me.om.app.fragment;

/**
 * Posted to the description once its text is set: sizes it from its laid-out line count.
 */
final class DescriptionLinesRunnable implements Runnable {
    final AppDetailsFragment fragment;

    DescriptionLinesRunnable(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded() && fragment.descriptionText != null) {
            fragment.setDescriptionLines(fragment.descriptionText.getLineCount());
        }
    }
}
