/*
 * Lets the user pick professional skill tags from two linked flow layouts, then either returns the
 * picked ids to the calling screen or saves them through the presenter. initStaticData reads the
 * launch extras, asks the presenter for the skill list and builds both adapters. upDateSkills
 * fills the full list and seeds the selection when the response arrives. Every handler keeps the
 * selection in step in two places: the check flag on items of allDatas and membership in
 * checkDatas, matched by id. The isregister extra decides whether the save button sends the result
 * back through setResult or to the presenter's setHobby.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SkillActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements SettingContacts.IBeauticianSettingView {
    private TagFlowLayout fl_all_skill;
    private TagFlowLayout fl_check_skill;
    /**
     * allAdapter draws every available tag and checkAdapter only the chosen ones; after each
     * change both are rebound with setData and notifyDataChanged.
     */
    private TagAdapter<SkillTagResponse.SkillTag> allAdapter;
    private TagAdapter<SkillTagResponse.SkillTag> checkAdapter;
    /**
     * checkDatas can hold the same objects as allDatas (register mode, tag clicks) or separate
     * objects from the server (edit mode), so code that links the two lists compares ids rather
     * than references.
     */
    private List<SkillTagResponse.SkillTag> allDatas;
    private List<SkillTagResponse.SkillTag> checkDatas;
    /**
     * Ids preselected by the caller in register mode; it starts empty so upDateSkills can test its
     * size when no extras were passed.
     */
    private ArrayList<Integer> hobbyIds;
    private Button btn_save;
    /**
     * True when launched with the isregister extra; the choice is then returned to the caller
     * instead of being saved on the server.
     */
    private boolean isregister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("专业技能");
        createPresenter(new BeauticianSettingPresenterCompl(this));
        fl_all_skill = (TagFlowLayout) findViewById(R.id.fl_all_skill);
        fl_check_skill = (TagFlowLayout) findViewById(R.id.fl_check_skill);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection shows a toast, and nothing is returned or saved.
                if (checkDatas.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < checkDatas.size(); i++) {
                        // Register mode collects the ids into a list; otherwise they are joined
                        // with commas and no trailing comma, e.g. ids 3, 7 and 9 give "3,7,9".
                        if (isregister) {
                            ids.add(checkDatas.get(i).getId());
                        } else {
                            if (i == checkDatas.size() - 1) {
                                sb.append(checkDatas.get(i).getId());
                            } else {
                                sb.append(checkDatas.get(i).getId()).append(",");
                            }
                        }
                    }
                    if (isregister) {
                        Intent intent = new Intent();
                        // The caller receives both the count and the id list under the result code
                        // MSG.SETSKILL_CODE before the screen closes.
                        intent.putExtra("ids_size", checkDatas.size());
                        intent.putIntegerArrayListExtra("ids", ids);
                        setResult(MSG.SETSKILL_CODE, intent);
                        finish();
                    } else {
                        // The selection count is sent alongside the joined id string.
                        mPresenter.setHobby(sb.toString(), checkDatas.size());
                    }
                } else {
                    ToastUtils.showLong("请选择专业技能~");
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        hobbyIds = new ArrayList<>();
        // With no extras the screen stays in edit mode and hobbyIds stays empty.
        if (intent.getExtras() != null) {
            isregister = intent.getExtras().getBoolean("isregister");
            if (isregister) {
                hobbyIds = intent.getExtras().getIntegerArrayList("hobbyIds");
            }
        }
        mPresenter.getSkills();

        allDatas = new ArrayList<>();
        checkDatas = new ArrayList<>();
        // Chosen tags are drawn white on the filled background and others dark on the outlined
        // one; the item is read from allDatas by position rather than from the skillTag argument.
        allAdapter = new TagAdapter<SkillTagResponse.SkillTag>(allDatas) {
            @Override
            public View getView(FlowLayout parent, int position, SkillTagResponse.SkillTag skillTag) {
                View view = LayoutInflater.from(SkillActivity.this).inflate(R.layout.item_skilltag, null);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                tv_tag.setText(allDatas.get(position).getName());
                if (allDatas.get(position).isIscheck()) {
                    tv_tag.setTextColor(getResources().getColor(R.color.white));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_5dp_color_6bbedc));
                } else {
                    tv_tag.setTextColor(getResources().getColor(R.color.txt_color_333333));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_5dp_line_333333_bg_white));
                }
                return view;
            }
        };
        fl_all_skill.setAdapter(allAdapter);
        fl_all_skill.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // A click toggles the tag. Unchecking clears the flag and drops the checkDatas
                // entries with the same id. Checking sets the flag and appends that same object to
                // checkDatas.
                if (allDatas.get(position).isIscheck()) {
                    allDatas.get(position).setIscheck(false);
                    for (int i = 0; i < checkDatas.size(); i++) {
                        if (checkDatas.get(i).getId() == allDatas.get(position).getId()) {
                            checkDatas.remove(i);
                        }
                    }
                } else {
                    allDatas.get(position).setIscheck(true);
                    checkDatas.add(allDatas.get(position));
                }
                // Both adapters are refreshed because one click changes both lists.
                allAdapter.setData(allDatas);
                allAdapter.notifyDataChanged();
                checkAdapter.setData(checkDatas);
                checkAdapter.notifyDataChanged();
            }
        });

        // Chosen tags always show the close icon, and flagged ones use the gradient background;
        // every path that adds to checkDatas sets the flag first or right after.
        checkAdapter = new TagAdapter<SkillTagResponse.SkillTag>(checkDatas) {
            @Override
            public View getView(FlowLayout parent, int position, SkillTagResponse.SkillTag skillTag) {
                View view = LayoutInflater.from(SkillActivity.this).inflate(R.layout.item_skilltag, null);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
                tv_tag.setText(checkDatas.get(position).getName());
                image_close.setVisibility(View.VISIBLE);
                if (checkDatas.get(position).isIscheck()) {
                    tv_tag.setTextColor(getResources().getColor(R.color.white));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_5dp_color_6bbedc_gradient));
                } else {
                    tv_tag.setTextColor(getResources().getColor(R.color.txt_color_333333));
                    tv_tag.setBackground(getResources().getDrawable(R.drawable.radius_5dp_line_333333_bg_white));
                }
                return view;
            }
        };
        fl_check_skill.setAdapter(checkAdapter);
        fl_check_skill.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a chosen tag removes it. The matching allDatas item is unflagged by id
                // before the entry is removed at that position, because the id has to be read
                // while the entry is still in the list.
                for (int i = 0; i < allDatas.size(); i++) {
                    if (allDatas.get(i).getId() == checkDatas.get(position).getId()) {
                        allDatas.get(i).setIscheck(false);
                    }
                }
                checkDatas.remove(position);
                allAdapter.setData(allDatas);
                allAdapter.notifyDataChanged();
                checkAdapter.setData(checkDatas);
                checkAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * The remaining callbacks of the shared settings view interface do no work on this screen.
     */
    @Override
    public void updateInfo(SettingInfoResponse settingInfoResponse) {

    }

    @Override
    public void updateAvatar(BaseResponse baseResponse) {

    }

    @Override
    public void upDateSkills(SkillTagResponse skillTagResponse) {
        // The method does nothing when the response carries no data.
        if (skillTagResponse.getData() != null) {
            if (skillTagResponse.getData().getAiItemClasses() != null && skillTagResponse.getData().getAiItemClasses().size() > 0) {
                // Server skills are appended to allDatas and shown.
                allDatas.addAll(skillTagResponse.getData().getAiItemClasses());
                allAdapter.setData(allDatas);
                allAdapter.notifyDataChanged();
            }
            // In edit mode the selection comes from the server's checked skills. In register mode
            // it is rebuilt from hobbyIds by finding the matching items in allDatas, so an id with
            // no match is skipped.
            if (!isregister) {
                if (skillTagResponse.getData().getCheckedSkills() != null && skillTagResponse.getData().getCheckedSkills().size() > 0) {
                    checkDatas.addAll(skillTagResponse.getData().getCheckedSkills());
                    // Each seeded entry is flagged so the check adapter draws it as chosen.
                    for (int i = 0; i < checkDatas.size(); i++) {
                        checkDatas.get(i).setIscheck(true);
                    }
                    checkAdapter.setData(checkDatas);
                    checkAdapter.notifyDataChanged();
                }
            } else {
                if (hobbyIds.size() > 0) {
                    for (int i = 0; i < hobbyIds.size(); i++) {
                        for (int z = 0; z < allDatas.size(); z++) {
                            if (allDatas.get(z).getId() == hobbyIds.get(i)) {
                                checkDatas.add(allDatas.get(z));
                            }
                        }
                    }
                    for (int i = 0; i < checkDatas.size(); i++) {
                        checkDatas.get(i).setIscheck(true);
                    }
                    checkAdapter.setData(checkDatas);
                    checkAdapter.notifyDataChanged();
                }
            }

            // The flags in allDatas are then set by id for each selected entry. This matters in
            // edit mode, where checkDatas holds separate server objects: a checked skill with id 5
            // marks the allDatas item with id 5.
            if (checkDatas.size() > 0 && allDatas.size() > 0) {
                for (int i = 0; i < checkDatas.size(); i++) {
                    for (int j = 0; j < allDatas.size(); j++) {
                        if (allDatas.get(j).getId() == checkDatas.get(i).getId()) {
                            allDatas.get(j).setIscheck(true);
                        }
                    }
                }
                allAdapter.setData(allDatas);
                allAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void upDatePohto(PhotoResponse photoResponse) {

    }

    @Override
    public void deletePhoto() {

    }

    @Override
    public void updateNickName() {

    }

    @Override
    public void saveMyCert(MyCertResponse myCertResponse) {

    }
}
