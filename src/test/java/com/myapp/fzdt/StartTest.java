/*
 * Starts the app, collects the home pager's tab titles and the non-empty texts shown on the
 * visible tab, and prints both. It then checks that there are five tabs, that the first tab's
 * fragment is the visible one and shows its open-code button, and that moving to each later tab
 * makes that tab's fragment the visible one. The fragment for a page is looked up by page index in
 * the fragment manager's list, so the test relies on that list holding one fragment per page in
 * page order.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.myapp.fzdt.ui.HomeActivity;
import com.zsl.ccm.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The app's start; it also prints what the home screen shows (the README's start command). */
public class StartTest extends AppTestBase {

    @Test
    public void startsPastTheSplashToFiveTabs() {
        HomeActivity home = startApp();
        ViewPager pager = view(home, R.id.view_pager);
        List<String> titles = new ArrayList<>();
        // A page title of null would fail here with an exception before any assertion runs.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        Fragment visible = home.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        collectTexts(visible.getView(), texts);
        System.out.println("HomeActivity tabs: " + titles);
        System.out.println("Visible tab " + titles.get(pager.getCurrentItem()) + ": " + texts);

        assertEquals(List.of("乘车码", "快捷", "地图", "账本", "我的"), titles);
        // All five fragments exist at once, not only the current page and its neighbours.
        assertEquals(5, home.getSupportFragmentManager().getFragments().size());
        assertTrue(visible.getUserVisibleHint());
        assertTrue(texts.contains("打开乘车码"));
        for (int i = 1; i < titles.size(); i++) {
            pager.setCurrentItem(i, false);
            // Runs the main looper so the page switch and the new fragment's visibility hint are
            // in place before the check.
            idle();
            assertTrue(home.getSupportFragmentManager().getFragments().get(i).getUserVisibleHint());
        }
    }

    /**
     * Walks the view tree depth first, so texts come in layout order. A view that is not VISIBLE
     * is skipped together with all of its children, so texts in a hidden or gone group never
     * count. Buttons are TextViews too, which is how the button label is found.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
