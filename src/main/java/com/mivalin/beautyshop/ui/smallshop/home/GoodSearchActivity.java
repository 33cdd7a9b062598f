/*
 * Runs the goods search screen, where a history and hot-word panel (layout_search) and a results
 * panel (layout_goods) take turns: each switch shows one and hides the other. On start the
 * presenter is asked for search labels, which fill the default term, the input hint and the
 * hot-word tags, while past searches are loaded from SearchDao. A search from the keyboard action,
 * the search button or any tag goes through searchContent, which queries the presenter and records
 * the term in history. The presenter answers through searchShopGoods or noDatas, which show either
 * the result grid or a no-result page. Tapping a result opens a web detail page for that item.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.greendao.SearchWord;
import com.mivalin.beautyshop.bean.response.smallshop.GoodsSearchResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsTypeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.greendao.SearchDao;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索页面
 */

public class GoodSearchActivity extends BaseActivity<GoodsTypePresenterCompl> implements SmallShopGoodsContects.ISmallShopGoodsView {

    private EditText et_content;
    private ImageView iv_clean, iv_search_clean;
    private TextView tv_search;
    private LinearLayout layout_search;
    private TagFlowLayout fl_search_history, fl_hotsearch;
    private List<SearchWord> histroyList, hotSearchList;
    private TagAdapter<SearchWord> histroyAdapter, hotSearchAdapter;
    private LinearLayout layout_goods, layout_cotent;
    private RecyclerView recyclerview_goods;
    private List<SmallShopGoodsResponse> goodsData;
    private SmallShopGoodsAdapter goodsAdapter;
    /**
     * Shop info received through the "shopInfo" extra; it is only forwarded to the detail page.
     */
    private SmallShopInfoResponse shopInfo;
    /**
     * Default search term from the last searchLabelDetail response; it is shown as the input hint
     * and searched when the input is blank.
     */
    private String searchContent;
    /**
     * Results page number; searchContent resets it to 1, which makes the next searchShopGoods or
     * noDatas call replace the grid instead of appending to it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new GoodsTypePresenterCompl(this));
        initToolBar("搜索");
        layout_search = ((LinearLayout) findViewById(R.id.layout_search));
        et_content = ((EditText) findViewById(R.id.et_content));
        iv_clean = ((ImageView) findViewById(R.id.iv_clean));
        tv_search = ((TextView) findViewById(R.id.tv_search));
        iv_search_clean = ((ImageView) findViewById(R.id.iv_search_clean));
        fl_search_history = ((TagFlowLayout) findViewById(R.id.fl_search_history));
        fl_hotsearch = ((TagFlowLayout) findViewById(R.id.fl_hotsearch));
        layout_goods = ((LinearLayout) findViewById(R.id.layout_goods));
        layout_cotent = ((LinearLayout) findViewById(R.id.layout_cotent));
        recyclerview_goods = ((RecyclerView) findViewById(R.id.recyclerview_goods));
        // Results are laid out two per row.
        recyclerview_goods.setLayoutManager(new GridLayoutManager(this, 2));


        tv_search.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        iv_search_clean.setOnClickListener(this);

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for other
                // actions leaves them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchContent();
                    return true;
                }
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is the number of characters about to be replaced, so it is 0 for a plain
                // insertion. Typing the first letter of "ab" briefly shows the history panel and
                // hides the clear icon, and onTextChanged then sets the icon from the new length.
                if (count <= 0) {
                    layout_search.setVisibility(View.VISIBLE);
                    layout_goods.setVisibility(View.GONE);
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, by typing or by setText(""), returns to the history panel
                // and hides the clear icon; non-empty text shows the clear icon but does not
                // switch panels.
                if (s.length() <= 0) {
                    layout_search.setVisibility(View.VISIBLE);
                    layout_goods.setVisibility(View.GONE);
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The starting intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        shopInfo = (SmallShopInfoResponse) intent.getExtras().getSerializable("shopInfo");
        goodsData = new ArrayList<>();
        goodsAdapter = new SmallShopGoodsAdapter(this, goodsData, R.layout.item_smallshop_goods);
        recyclerview_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // The detail link's id parameters depend on the "isStaffCreator" preference: when
                // it is 1 the store id is filled in and staff_id is 0, otherwise store_id is 0 and
                // the staff id is filled in.
                if(PreUtils.getInt("isStaffCreator",0)==1) {
                    bundle.putString("url", "http://web.example/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" +
                            goodsData.get(position).id + "&store_id=" + StatusUtils.getStore_id() + "&staff_id=0");
                }else {
                    bundle.putString("url", "http://web.example/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" +
                            goodsData.get(position).id + "&store_id=0&staff_id=" + StatusUtils.getStaff_id());
                }
                bundle.putString("title", "商品详情");
                bundle.putString("id", goodsData.get(position).id);
                // The detail screen also receives the shop info and the whole goods item, cast to
                // Serializable.
                bundle.putSerializable("shopInfo", shopInfo);
                bundle.putSerializable("goodsData", (Serializable) goodsData.get(position));
                startActivity(GoodsShareWebActivity.class, bundle);
            }
        });
        histroyList = new ArrayList<>();
        // getView reads the histroyList field, which notifyData replaces with a new list, so it
        // uses the list last handed to the adapter.
        histroyAdapter = new TagAdapter<SearchWord>(histroyList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchWord skillTag) {
                View view = LayoutInflater.from(GoodSearchActivity.this).inflate(R.layout.item_goods_search, null);
                TextView tv_tag = ((TextView) view.findViewById(R.id.tv_tag));
                tv_tag.setText(histroyList.get(position).getSearchcontent());
                return view;
            }
        };
        fl_search_history.setAdapter(histroyAdapter);
        fl_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Setting empty text first runs the watcher's empty-text branch; the tag's term is
                // then placed in the field and searched.
                et_content.setText("");
                et_content.setText(histroyList.get(position).getSearchcontent());
                searchContent();
            }
        });
        hotSearchList = new ArrayList<>();
        hotSearchAdapter = new TagAdapter<SearchWord>(hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchWord skillTag) {
                View view = LayoutInflater.from(GoodSearchActivity.this).inflate(R.layout.item_goods_search, null);
                TextView tv_tag = ((TextView) view.findViewById(R.id.tv_tag));
                tv_tag.setText(hotSearchList.get(position).getSearchcontent());
                return view;
            }
        };
        fl_hotsearch.setAdapter(hotSearchAdapter);
        fl_hotsearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                et_content.setText("");
                et_content.setText(hotSearchList.get(position).getSearchcontent());
                searchContent();
            }
        });


        // Requests the default term and hot labels; the answer arrives in searchLabelDetail.
        mPresenter.searchLabelDetail();
        // Loads the saved history from SearchDao into the history tags.
        notifyData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                searchContent();
                break;
            case R.id.iv_clean:
                // Clears the field, restores the default term as hint and shows the history panel
                // without running a search.
                et_content.setText("");
                et_content.setHint(searchContent);
                layout_search.setVisibility(View.VISIBLE);
                layout_goods.setVisibility(View.GONE);
                break;
            case R.id.iv_search_clean:
                // Clears both the on-screen list and the stored history for the current user.
                histroyList.clear();
                SearchDao.deleteCurrentUser();
                if (histroyAdapter != null) {
                    histroyAdapter.setData(histroyList);
                    histroyAdapter.notifyDataChanged();
                }
                break;
        }
    }

    /**
     * 搜索
     */
    private void searchContent() {
        page = 1;
        //如果不为空搜索输入框的搜索内容，如果为空用默认的搜索内容
        if (!et_content.getText().toString().trim().equals("")) {
            mPresenter.searchShopGoods(et_content.getText().toString().trim());
            SearchWord content = new SearchWord();
            content.setSearchcontent(et_content.getText().toString().trim());
            // Each saved word is tagged with the "storeId" preference, or -1 when it is unset.
            content.setCtmId(String.valueOf(PreUtils.getInt("storeId", -1)));
            // Duplicate detection depends on SearchWord.equals; a term already in the list is
            // searched again but not saved again.
            if (!histroyList.contains(content)) {
                histroyList.add(0, content);
                SearchDao.insertWord(content);
                // notifyData reloads the whole list from SearchDao, so the order shown is the
                // order queryCurrentList returns, not the add(0) above.
                notifyData();
            }
        } else if (searchContent != null) {
            mPresenter.searchShopGoods(searchContent);
            SearchWord content = new SearchWord();
            content.setSearchcontent(searchContent);
            content.setCtmId(String.valueOf(PreUtils.getInt("storeId", -1)));
            if (!histroyList.contains(content)) {
                histroyList.add(0, content);
                SearchDao.insertWord(content);
                notifyData();
            }
        }
    }

    /**
     * 刷新历史搜索记录
     */
    private void notifyData() {
        histroyList.clear();
        // The old list is cleared before the field is pointed at the freshly queried one, so
        // anything still holding the old list sees it empty.
        histroyList = SearchDao.queryCurrentList();
        histroyAdapter.setData(histroyList);
        histroyAdapter.notifyDataChanged();
    }

    @Override
    public void GoodsByCategoryId(SmallShopGoodsTypeResponse datas) {

    }

    @Override
    public void searchLabelDetail(GoodsSearchResponse searchResponse) {
        if (searchResponse != null) {
            searchContent = searchResponse.name;
            et_content.setHint(searchContent);
            //热门搜索
            if (searchResponse.label != null && searchResponse.label.size() > 0) {
                // Labels are appended without clearing hotSearchList, so a second response adds
                // its tags after the first set.
                for (int i = 0; i < searchResponse.label.size(); i++) {
                    SearchWord searchWord = new SearchWord();
                    searchWord.setSearchcontent(searchResponse.label.get(i));
                    hotSearchList.add(searchWord);
                }
                hotSearchAdapter.setData(hotSearchList);
                hotSearchAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void searchShopGoods(List<SmallShopGoodsResponse> datas) {
        // Only a first-page answer drops the previous results.
        if (page == 1) {
            goodsData.clear();
        }
        layout_search.setVisibility(View.GONE);
        layout_goods.setVisibility(View.VISIBLE);
        // A null or empty answer leaves goodsData unchanged, so the size check below decides what
        // is shown.
        if (datas != null && datas.size() > 0) {
            goodsData.addAll(datas);
            goodsAdapter.notifyDataSetChanged();
        }
        // With no goods at all, the grid is hidden and layout_cotent is refilled with a single
        // no-result page; removeAllViews keeps repeated empty answers from stacking pages.
        if (goodsData.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("没有找到相关的商品信息\n请换一个关键词试试吧~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDatas() {
        layout_search.setVisibility(View.GONE);
        layout_goods.setVisibility(View.VISIBLE);
        if (page == 1) {
            goodsData.clear();
        }
        if (goodsData.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview_goods.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage("没有找到相关的商品信息\n请换一个关键词试试吧~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview_goods.setVisibility(View.VISIBLE);
        }
    }
}
