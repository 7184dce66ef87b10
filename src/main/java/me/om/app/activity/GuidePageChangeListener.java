/*
 * Passes each newly selected page index to the guide activity's selectPoint. Scroll offsets and
 * scroll state changes are ignored.
 */
package me.om.app.activity;

final class GuidePageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        activity.selectPoint(i);
    }
}
