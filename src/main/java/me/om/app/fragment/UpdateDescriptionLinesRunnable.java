package me.om.app.fragment;

/**
 * Posted to the "what's new" text once its text is set: sizes it from its laid-out line count.
 */
final class UpdateDescriptionLinesRunnable implements Runnable {
    final AppDetailsFragment fragment;

    UpdateDescriptionLinesRunnable(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded() && fragment.updateDescText != null) {
            fragment.setUpdateDescriptionLines(fragment.updateDescText.getLineCount());
        }
    }
}
