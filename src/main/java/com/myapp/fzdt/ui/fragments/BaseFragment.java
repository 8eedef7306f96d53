/*
 * Fragment base that inflates getLayoutId once and keeps the root view across view recreations. It
 * caches view lookups, then runs initViews and initData in that order once the activity exists. It
 * forwards visibility hints to onVisible or onHidden and reports page start and end to Umeng
 * analytics.
 */
package com.myapp.fzdt.ui.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.zsl.ccm.R;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected SparseArray<View> viewCache = new SparseArray<>();

    // 按 id 查找视图并缓存
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller. An id that is not found is cached as null and looked up again on the next call.
        T view = (T) viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the kept root must be detached from its old
        // container before it is returned again.
        if (rootView != null) {
            // 如果 rootView 已经存在，则移除添加至父容器中的 rootView
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;
        }

        // The container only supplies layout params here; the fragment manager attaches the view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups run before initViews and initData so subclasses can use them; each is null
        // if the layout lacks that id, and setToolbarColor needs toolbar.
        toolbar = rootView.findViewById(R.id.toolbar);
        titleView = rootView.findViewById(R.id.tvTitle);
        subTitleView = rootView.findViewById(R.id.tvSubTitle);
        // initViews binds views before initData fills them; both run again each time this callback
        // fires, even with a reused rootView.
        initViews();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every hint change is forwarded, so subclasses get onVisible or onHidden without
        // overriding this.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Pairs with onPageEnd in onPause, with the simple class name as the page label.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    /**
     * 对用户可见时调用
     */
    protected abstract void onVisible();

    /**
     * 如果需要在隐藏时处理数据，则在此方法
     */
    protected abstract void onHidden();

    protected Toolbar toolbar;
    protected TextView titleView;
    protected TextView subTitleView;

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }
}
