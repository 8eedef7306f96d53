/*
 * Shows the user's city URL schemes in a three-column staggered grid, seeded from a cached JSON
 * list or, before anything is cached, from a bundled asset. Taps launch a scheme, while long
 * presses and the adapter's edit callback open EditActivity; the create button opens
 * SelectActivity. Both activities report back through onActivityResult, which appends or replaces
 * an entry. Every list change ends in refreshList, which redraws the grid and writes the whole
 * list back under the same cache keys that loadDefaultSchemes reads, so edits survive a restart.
 * The adapter routes its CityUrlSchemeListener callbacks (edit, shortcut, share, delete, move to
 * top) back to this fragment.
 */
package com.myapp.fzdt.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.myapp.fzdt.ui.EditActivity;
import com.myapp.fzdt.ui.SelectActivity;
import com.myapp.fzdt.ui.adapters.MainAdapter;
import com.myapp.fzdt.ui.dialogs.ConfirmDialogs;
import com.myapp.fzdt.util.AppUtils;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.CodecUtils;
import com.myapp.fzdt.util.ConfigUtils;
import com.myapp.fzdt.util.FileUtils;
import com.myapp.fzdt.util.JsonConverter;
import com.myapp.fzdt.util.SchemeLauncher;
import com.myapp.fzdt.util.ShareUtils;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.ccm.R;

import app.callback.CityUrlSchemeListener;

import java.util.List;

public class MainFragment extends BaseFragment implements CityUrlSchemeListener {
    private RecyclerView list;
    /**
     * Assigned only in initViews, so the visibility updates in onVisible and onResume check it for
     * null first.
     */
    private TextView rightMenu;
    /**
     * Holds the live scheme list; saveSchemes persists exactly what this adapter currently
     * contains.
     */
    private MainAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onHidden() {
    }

    @Override
    protected void onVisible() {
        if (rightMenu != null) {
            // Shown only while ConfigUtils.isEnabled(false) is true; the check runs again each
            // time the fragment becomes visible.
            rightMenu.setVisibility(ConfigUtils.isEnabled(false) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initViews() {
        list = findView(R.id.rvList);
        rightMenu = findView(R.id.tvRightMenu);
        rightMenu.setText("去广告");
        rightMenu.setVisibility(ConfigUtils.isEnabled(false) ? View.VISIBLE : View.GONE);
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialogs.showRemoveAdDialog(getContext());
            }
        });

        // The create button's result comes back in onActivityResult under request 4096, where it
        // is appended to the end of the list.
        findView(R.id.txCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4096: request code for creating a new scheme
                startActivityForResult(new Intent(getContext(), SelectActivity.class), 4096);
            }
        });
    }

    @Override
    public void initData() {
        setupList();
    }

    /**
     * The adapter must be attached before submitList. Calling refreshList right after loading
     * saves the loaded list at once, so on a first run the asset defaults are written into the
     * cache.
     */
    private void setupList() {
        adapter = new MainAdapter(getContext());
        adapter.setSchemeListener(this);
        // Three columns, scrolling vertically.
        list.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        list.setAdapter(adapter);

        adapter.submitList(loadDefaultSchemes());
        refreshList();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CityUrlScheme>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<CityUrlScheme, ?> adapter,
                                @NonNull View view, int position) {
                // An entry with a null or empty cityName is ignored on tap.
                if (TextUtils.isEmpty(MainFragment.this.adapter.getItem(position).cityName)) {
                    return;
                }
                SchemeLauncher.launch(getContext(), MainFragment.this.adapter.getItem(position), null);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<CityUrlScheme>() {
            @Override
            public boolean onLongClick(@NonNull BaseQuickAdapter<CityUrlScheme, ?> adapter,
                                       @NonNull View view, int position) {
                // The item is sent to EditActivity as JSON along with its index; onActivityResult
                // later reads the index back from the result's "position" extra.
                String json = JsonConverter.getInstance().toJson(MainFragment.this.adapter.getItem(position));
                Intent intent = new Intent(getContext(), EditActivity.class);
                intent.putExtra("EXTRA_EDIT_CONTENT", json);
                intent.putExtra("EXTRA_EDIT_POSITION", position);
                // 4098: request code for editing an existing scheme
                startActivityForResult(intent, 4098);
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the list and the cache untouched.
        if (resultCode == Activity.RESULT_OK) {
            String cityName = data.getStringExtra("cityName");
            String shortName = data.getStringExtra("shortName");
            String detailUrl = data.getStringExtra("detailUrl");
            String url = data.getStringExtra("url");
            // Defaults to 0 when the extra is absent, and is used only for request 4098.
            int position = data.getIntExtra("position", 0);
            // The constructor takes url before detailUrl, which is not the order the extras are
            // read in.
            CityUrlScheme cityUrlScheme = new CityUrlScheme(cityName, shortName, url, detailUrl);

            // 4096 appends the new entry and 4098 replaces the entry at position. Any other code
            // changes nothing, but refreshList still redraws and saves.
            if (requestCode == 4096) {
                adapter.add(cityUrlScheme);
            } else if (requestCode == 4098) {
                adapter.set(position, cityUrlScheme);
            }
            refreshList();
        }
    }

    private void refreshList() {
        // The whole data set is invalidated because add, set, remove and move all funnel through
        // here.
        adapter.notifyDataSetChanged();
        list.setVisibility(View.VISIBLE);
        saveSchemes();
    }

    /**
     * The entire list is stored as a single JSON string, so each save overwrites the previous one
     * completely.
     */
    private void saveSchemes() {
        List<CityUrlScheme> schemes = adapter.getItems();
        String cache = JsonConverter.getInstance().listToJson(schemes);
        CacheUtils.getInstance().put("CACHE", "CACHE_SCHEME", cache);
    }

    private List<CityUrlScheme> loadDefaultSchemes() {
        // The asset is read on every load and passed as the fallback to the cache lookup. Once a
        // list has been saved, the cached value is used instead.
        String content = FileUtils.readAsset(getContext(), "main_def_urlscheme.json");
        content = (String) CacheUtils.getInstance().get("CACHE",
                "CACHE_SCHEME", content);
        return JsonConverter.getInstance().parseList(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rightMenu != null) {
            rightMenu.setVisibility(ConfigUtils.isEnabled(false) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSchemeEdit(CityUrlScheme cityUrlScheme, int position) {
        String json = JsonConverter.getInstance().toJson(cityUrlScheme);
        Intent intent = new Intent(getContext(), EditActivity.class);
        intent.putExtra("EXTRA_EDIT_CONTENT", json);
        intent.putExtra("EXTRA_EDIT_POSITION", position);
        startActivityForResult(intent, 4098);
    }

    @Override
    public void onSchemeShortcut(final CityUrlScheme cityUrlScheme) {
        // Serialized before the dialog opens so the callback can capture the text; it becomes the
        // shortcut's payload.
        final String json = JsonConverter.getInstance().toJson(cityUrlScheme);
        ConfirmDialogs.showShortcutDialog(getContext(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The shortcut carries the scheme's detailUrl and its full JSON, under a fixed
                // action string.
                ShareUtils.createShortcut(getContext(), "com.zsl.ccm.action.dest",
                        cityUrlScheme.detailUrl, json, R.drawable.ic_dest);
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The dialog's second button opens the system settings page for this app.
                AppUtils.openAppSettings(getContext());
            }
        });
    }

    @Override
    public void onSchemeShare(CityUrlScheme cityUrlScheme) {
        // Any failure is caught and shown as a toast, including an ActivityNotFoundException when
        // no app handles the mail intent.
        try {
            String json = JsonConverter.getInstance().toJson(cityUrlScheme);
            String encoded = CodecUtils.encode(json);
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:share@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "快捷指令分享：" + cityUrlScheme.cityName);
            StringBuilder text = new StringBuilder();
            text.append("分享者：\n\n");
            text.append("****** 以下内容请勿更改 ******\n");
            text.append("****** 审核通过后将会上传至云端 ******");
            text.append("\n");
            // The encoded JSON sits between the two marker blocks so it can be cut out of the mail
            // body.
            text.append(encoded);
            text.append("\n");
            text.append("****** 以上内容请勿更改 ******\n");
            text.append("****** 审核通过后将会上传至云端 ******");
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "设备暂不支持云端分享~", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onSchemeDelete(CityUrlScheme cityUrlScheme) {
        // Removal is by item rather than by index.
        adapter.remove(cityUrlScheme);
        refreshList();
    }

    @Override
    public void onSchemeTop(CityUrlScheme cityUrlScheme) {
        // Removing the item and inserting it at 0 moves it to the front, so [A, B, C] with C moved
        // to the top becomes [C, A, B]. The new order is then saved.
        adapter.remove(cityUrlScheme);
        adapter.add(0, cityUrlScheme);
        refreshList();
    }
}
