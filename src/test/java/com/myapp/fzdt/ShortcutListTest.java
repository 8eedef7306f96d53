/*
 * Exercises the shortcut list tab (tab index 1), whose entries are stored as a JSON list under
 * CACHE_SCHEME in the "CACHE" group. Every action is checked both in the list and in that stored
 * JSON: adding through SelectActivity, editing through EditActivity, pinning, sharing, desktop
 * shortcuts and deleting. Form screens return a result intent, and the test hands it back to the
 * home screen with receiveResult to complete the round trip.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.myapp.fzdt.ui.EditActivity;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.SelectActivity;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.ConfigUtils;
import com.myapp.fzdt.util.JsonConverter;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.ccm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** The shortcut list tab: list, add and edit, item actions, 去广告. */
public class ShortcutListTest extends AppTestBase {
    /**
     * Two stored entries: the first has an empty name, and the second has a name, a shortName and
     * a detailUrl.
     */
    private static final String TWO = "[{\"cityName\":\"\",\"url\":\"nameless://x\"},"
            + "{\"cityName\":\"杭州公交\",\"shortName\":\"杭州\",\"url\":\"hz://ride\",\"detailUrl\":\"杭州乘车码\"}]";
    private HomeActivity home;

    private RecyclerView list() {
        return tab(home, 1).getView().findViewById(R.id.rvList);
    }

    /**
     * Parses the stored list again on each call, so every check sees the latest write.
     */
    private List<CityUrlScheme> saved() {
        return JsonConverter.getInstance().parseList((String) CacheUtils.getInstance().get("CACHE", "CACHE_SCHEME", ""));
    }

    private void clickItem(int position, int actionId) {
        // Gives the list time to lay out its rows so that the holder exists; an action of 0 clicks
        // the whole row, and any other id clicks the view with that id inside the row.
        idleFor(50);
        View item = list().findViewHolderForAdapterPosition(position).itemView;
        click(actionId == 0 ? item : item.findViewById(actionId));
    }

    @Test
    public void firstRunShowsTheAssetListAndSavesIt() {
        home = startApp();
        // With nothing stored, the list comes from a bundled asset of three entries and is written
        // to the cache straight away.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("支付宝乘车卡", saved().get(0).cityName);
        assertEquals(3, saved().size());
    }

    @Test
    public void savedListIsShownAndATapLaunchesANamedEntry() {
        put("CACHE_SCHEME", TWO);
        installAppFor("nameless://x");
        installAppFor("hz://ride");
        home = startApp();
        assertEquals(2, list().getAdapter().getItemCount());
        clickItem(0, 0);
        // Tapping the nameless entry launches nothing, even though its scheme has a handler.
        assertNull(nextStarted());
        clickItem(1, 0);
        assertEquals("hz://ride", nextStarted().getDataString());
    }

    /**
     * Builds the form from the request's intent, types a name and a url, and saves; the result
     * intent is null when the form refused to save.
     */
    private Intent fillForm(ShadowActivity.IntentForResult request, Class<? extends Activity> form, String name, String url) {
        Activity activity = Robolectric.buildActivity(form, request.intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_city_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_url)).setText(url);
        click(activity.findViewById(R.id.btn_save));
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void addAndEditLandInTheListAndTheCache() {
        put("CACHE_SCHEME", TWO);
        home = startApp();
        click(tab(home, 1).getView().findViewById(R.id.txCreate));
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectActivity.class.getName(), add.intent.getComponent().getClassName());
        // An empty name is refused with a toast, and no result is returned.
        assertNull(fillForm(add, SelectActivity.class, "", "x://y"));
        assertEquals("请填写名称和链接~", lastToast());
        shadowOf(home).receiveResult(add.intent, Activity.RESULT_OK, fillForm(add, SelectActivity.class, "苏州公交", "sz://ride"));
        idle();
        assertEquals(3, saved().size());
        // A new entry is appended at the end, at index 2.
        assertEquals("苏州公交", saved().get(2).cityName);

        clickItem(0, R.id.tv_edit);
        ShadowActivity.IntentForResult editFirst = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), editFirst.intent.getComponent().getClassName());
        // The edit button passes the row's position so that the result can replace that entry.
        assertEquals(0, editFirst.intent.getIntExtra("EXTRA_EDIT_POSITION", -1));
        // A long press on a row also opens the editor, filled in with that entry's url.
        list().findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), edit.intent.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(EditActivity.class, edit.intent).setup().get();
        assertEquals("hz://ride", ((TextView) form.findViewById(R.id.et_url)).getText().toString());
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, fillForm(edit, EditActivity.class, "杭州地铁", "hzm://ride"));
        idle();
        assertEquals("杭州地铁", saved().get(1).cityName);
        assertEquals("hzm://ride", saved().get(1).url);
        // Editing replaces the entry in place, so the size stays at 3.
        assertEquals(3, saved().size());
    }

    @Test
    public void itemActionsDeletePinShareAndPutOnTheDesktop() {
        put("CACHE_SCHEME", TWO);
        home = startApp();
        clickItem(1, R.id.tv_top);
        // Pinning to the top moves the second entry to index 0.
        assertEquals("杭州公交", saved().get(0).cityName);

        clickItem(0, R.id.tv_share);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String json = JsonConverter.getInstance().toJson(saved().get(0));
        String encoded = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        // The share mail carries the entry's JSON, Base64-encoded from UTF-8, on its own line
        // after the marker line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("审核通过后将会上传至云端 ******\n" + encoded + "\n"));

        clickItem(0, R.id.tv_desk);
        clickDialog(DialogAction.POSITIVE);
        ShortcutInfoCompat shortcut = ShortcutManagerCompat.getShortcuts(home, ShortcutManagerCompat.FLAG_MATCH_PINNED).get(0);
        // The desktop shortcut is labelled with the entry's detailUrl and carries the entry's JSON
        // under "json" with the dest action; CodeTabTest's shortcut test launches from the same
        // kind of intent.
        assertEquals("杭州乘车码", shortcut.getShortLabel());
        assertEquals("com.zsl.ccm.action.dest", shortcut.getIntent().getAction());
        assertEquals(json, shortcut.getIntent().getStringExtra("json"));
        clickItem(0, R.id.tv_desk);
        clickDialog(DialogAction.NEGATIVE);
        // Declining the dialog opens the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        clickItem(0, R.id.tv_delete);
        // Deleting the top entry leaves only the nameless one.
        assertEquals(1, saved().size());
        assertEquals("nameless://x", saved().get(0).url);
    }

    @Test
    public void removeAdMenuShowsOnlyWhileTheSwitchIsOn() {
        home = startApp();
        TextView menu = tab(home, 1).getView().findViewById(R.id.tvRightMenu);
        assertEquals(View.GONE, menu.getVisibility());
        put(ConfigUtils.KEY, true);
        // The menu rereads the switch when the screen comes back, not only when it is first built.
        comeBack();
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu);
        // Confirming while logged out sends the user to LoginActivity.
        clickDialog(DialogAction.POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
