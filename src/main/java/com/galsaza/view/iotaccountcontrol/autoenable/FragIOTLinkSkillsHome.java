/*
 * Lists the skills for the current app and opens a detail page for the one tapped. When type is 0,
 * initView calls fetchProjectId, which resolves the app id to a project id and chains into
 * fetchSkillsByProject. That method appends each parsed skill to skillList and refreshes the
 * adapter through the handler. A tap builds a FragIOTLinkSkill with the chosen skill and a
 * DataInfo for the current device and type, then pushes it on the host activity. setType must be
 * called before the view is created, because initView reads type.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.GsonUtil;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.ThemeColors;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragIOTLinkSkillsHome extends FragIOTAccountLoginBase {
    RecyclerView recyclerView;

    private View rootView = null;
    /**
     * The same list object is given to the adapter in initView. It is appended to by
     * fetchSkillsByProject and read by position in openSkillDetail.
     */
    private List<LPIoTSkillInfo> skillList = new ArrayList<>();
    private Handler handler = new Handler();
    private LinkSkillHomeAdapter adapter;

    /**
     * 0 triggers the skill fetch here. The value is also copied into every DataInfo, where the
     * detail page uses it to decide on its own fetch.
     */
    int type;

    /**
     * Built fresh on every tap. It reads the application's current device at that moment and
     * targets the activity_content frame.
     */
    private DataInfo buildDataInfo() {
        DataInfo info = new DataInfo();
        info.frameId = R.id.activity_content;
        info.deviceItem = WAApplication.sInstance.currentDevice;
        info.type = type;
        return info;
    }

    /**
     * Shows loading for up to 30 000 ms. A null response, null result or empty result list closes
     * it and leaves the list empty. Otherwise only the first entry's project id is used.
     */
    private void fetchProjectId() {
        showLoading(30 * 1000);
        IotAccountService.instance.get().getPidByAppid(IOTLocalPreference.Companion.getAppId(),
                new RequestParams.ResponseCallback<Object>() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoading();
                        Logger.e("IOT_SERVICE", "get GetPid Failed: "
                                + exception.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        HttpResult result = (HttpResult) o;
                        GetPidByAppid pid = GsonUtil.fromJson(result.url,
                                GetPidByAppid.class);
                        Logger.e("IOT_SERVICE",
                                "get GetPid Success: " + result.url);
                        if (pid == null || pid.getResult() == null
                                || pid.getResult().size() <= 0) {
                            hideLoading();
                        } else {
                            fetchSkillsByProject(pid.getResult().get(0)
                                    .getProjectId());
                        }
                    }
                });
    }

    /**
     * Walks the "result" array with org.json and turns each element back into text for Gson to map
     * into LPIoTSkillInfo. Null mappings are skipped. If "result" is absent, nothing is added.
     */
    private void fetchSkillsByProject(String projectId) {
        IotAccountService.instance.get().getSkillsByProject(projectId, new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onFailure(Exception exception) {
                hideLoading();
                Logger.e("IOT_SERVICE",
                        "get Skill by project faile: "
                                + exception.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object o) {
                HttpResult result = (HttpResult) o;
                Logger.e("IOT_SERVICE", "get Skill by project Success: "
                        + result.url);
                try {
                    JSONObject jsonObject = new JSONObject(result.url);
                    if (jsonObject.has("result")) {
                        JSONArray resultArray = jsonObject
                                .getJSONArray("result");
                        if (resultArray != null) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject obj = (JSONObject) resultArray
                                        .get(i);
                                LPIoTSkillInfo skill = GsonUtil.fromJson(obj.toString(),
                                        LPIoTSkillInfo.class);
                                if (skill != null)
                                    skillList.add(skill);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    // Posted to the handler so the adapter is updated on the handler's thread, not
                    // in the network callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(skillList);
                            adapter.notifyDataSetChanged();
                        }

                    });
                }
            }
        });
    }

    /**
     * i is the adapter position of the tapped row. The detail fragment gets that skill plus a
     * newly built DataInfo, and the host must be an AccountLoginActivity.
     */
    private void openSkillDetail(int i) {
        FragIOTLinkSkill skill = new FragIOTLinkSkill();
        if (skillList != null && skillList.size() >= i)
            skill.setSkillInfo(skillList.get(i));
        skill.setDataInfo(buildDataInfo());
        ((AccountLoginActivity) getActivity()).showFragment(skill, true);
    }

    private void showLoading(int timeout) {
        showLoadingView(timeout);
    }

    private void hideLoading() {
        dismissLoadingView();
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);
    }

    public void setType(int type) {
        this.type = type;
    }

    // 1.设置监听slot
    public void bindSlots() {
        // Requires the adapter created in initView, which is why onCreateView calls initView
        // first.
        adapter.setOnItemClickListener(new LinkSkillHomeAdapter.OnSkillClickListener() {
            @Override
            public void onItemClick(int pos) {
                openSkillDetail(pos);
            }
        });
    }

    // 2.加载默认的UI 配置
    public void initUtils() {
        this.updateTheme();
    }

    // 3.加载控件
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);

        showPrevViewInVisible(rootView, true);
        // Unlike the detail page, Next is hidden here, so Prev is the only step control.
        showNextViewInVisible(rootView, false);

        setHeaderTitle(rootView,
                ThemeUtils.getLocalizedText("Link alexa skill"));

        setNextTitle(rootView, ThemeUtils.getLocalizedText("Skip"));
        ColorStateList csl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTab, ThemeColors.grayText);
        setNextTextColor(rootView, csl);
        setNextBackground(rootView, null);

        // A vertical list with dividers between rows.
        LinearLayoutManager layoutForApp = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutForApp);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(),
                        DividerItemDecoration.VERTICAL));
        adapter = new LinkSkillHomeAdapter(getActivity());
        // Passing skillList itself means items appended later show up once notifyDataSetChanged
        // runs.
        adapter.setItems(skillList);
        recyclerView.setAdapter(adapter);

        // Any type other than 0 leaves the list empty.
        if (type == 0) fetchProjectId();
    }


    // 处理Next 点击
    @Override
    public void onClickNext() {
        // Next finishes the host activity, ending the flow.
        super.onClickNext();
        if (getActivity() != null)
            getActivity().finish();

    }

    // 处理Prev 点击
    @Override
    public void onClickPrev() {
        // Prev returns to the fragment below this one on the back stack.
        super.onClickPrev();
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once, so the list setup and the fetch run once per instance.
        // initView must precede bindSlots because it creates the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_link_skill_home, null);
            initView();
            bindSlots();
            initUtils();

            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }
}
