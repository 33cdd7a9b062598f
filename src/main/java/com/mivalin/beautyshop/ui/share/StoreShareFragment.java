/*
 * Shows one scrollable share list inside a host activity and opens a web detail page when an item
 * is tapped. The entry at index `tag` of the host's category list gives a numeric category value.
 * That value picks the layout manager, the adapter, the detail URL for taps and the presenter
 * request. The presenter answers through the update callbacks, which fill the matching backing
 * list and show a placeholder when that list is empty. Pull-to-refresh resets `page` to 1 and
 * reloads, and load-more increments `page` and appends. `titleList` must be set in onAttach before
 * initData or requestData index it.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.bean.response.goods.YiMeiItemInfoResponse;
import com.mivalin.beautyshop.bean.response.info.BeautityResponse;
import com.mivalin.beautyshop.bean.response.store.CouponResponse;
import com.mivalin.beautyshop.bean.response.store.OverGroupResponse;
import com.mivalin.beautyshop.bean.response.store.SecondsKillResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.bean.response.store.StoreGoodsInfo;
import com.mivalin.beautyshop.global.Category;
import com.mivalin.beautyshop.ui.goods.GoodsListAdapter;
import com.mivalin.beautyshop.ui.goods.GoodsShareWebActivity;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one adapter and one backing list are in use for the whole life of an instance, because the
 * category is read once in initData and never changes afterwards.
 */
public class StoreShareFragment extends BaseFragment<StoreSharePresenterCompl> implements IStoreShareContacts.IStoreShareView,OnRefreshLoadMoreListener {
    private RecyclerView recyclerview;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One backing list per category, passed to that category's adapter by reference. Each update
     * callback changes the list in place and then notifies the adapter, so the list objects must
     * not be replaced after initData creates them.
     */
    private List<StoreGoodsInfo> dataList;
    private List<BeautityResponse> beautityList;
    private List<SecondsKillResponse> eventList;
    private List<CouponResponse> couponsList;
    private List<OverGroupResponse> overGroupList;
    private List<GoodsInfoResponse> goodsList;
    private List<YiMeiItemInfoResponse> yiMeiItemList;
    /**
     * At most one of these adapters is created, the one for the current category. The rest stay
     * null, which is why every update callback checks its adapter before notifying it.
     */
    private ItemListAdapter adapter;
    private BindBeautityAdapter beautityAdapter;
    private EventActionProjectAdapter eventAdapter;
    private OverGroupAdapter overGroupAdapter;
    private CouponsAdapter couponAdapter;
    private GoodsListAdapter goodsadapter;
    private YiMeiItemAdapter yiMeiItemAdapter;
    /**
     * 1-based page number sent to the paged presenter requests. Callbacks compare it with 1 to
     * decide whether to replace their list or append to it.
     */
    private int page = 1;
    /**
     * Index into `titleList`, not the category value itself. It defaults to 0 and is restored from
     * the saved state under the key "tag" when one is present.
     */
    private int tag = 0;//分类下标
    private LinearLayout linear_not_result;
    /**
     * A single placeholder view built once in initView and reused. Callbacks remove it from
     * `linear_not_result` before adding it again.
     */
    private View not_result_data;
    private List<Category> titleList;

    /**
     * The instance is created with no arguments, so `tag` stays 0 unless a saved state restores
     * it.
     */
    public static StoreShareFragment getInstance() {
        return new StoreShareFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created here, before onLazyLoad and requestData call into `mPresenter`.
        createPresenter(new StoreSharePresenterCompl(mActivity));
        recyclerview=(RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout=(SmartRefreshLayout) findViewById(R.id.refreshlayout);
        linear_not_result=(LinearLayout) findViewById(R.id.linear_not_result);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        not_result_data=getNotResultPage("空空如也~");
        // The fragment itself handles both refresh and load-more, which routes both gestures to
        // onRefresh and onLoadMore below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to StoreShareManagerActivity_1, so this fragment only works inside that
        // activity. The list is taken here because initData and requestData index it with `tag`.
        titleList=((StoreShareManagerActivity_1)getActivity()).getTitleList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // `tag` is restored before anything reads `titleList.get(tag)`, so a restored index picks
        // the category for the whole setup below.
        if (null != savedInstanceState) {
            tag = savedInstanceState.getInt("tag");

        }
        // All backing lists are created fresh here, before any adapter is built on them, so the
        // update callbacks always find non-null lists.
        page=1;
        dataList = new ArrayList<>();
        beautityList=new ArrayList<>();
        eventList=new ArrayList<>();
        couponsList=new ArrayList<>();
        overGroupList=new ArrayList<>();
        goodsList=new ArrayList<>();
        yiMeiItemList=new ArrayList<>();
        // Category value 5 (coupons) is laid out as a grid with two columns. Every other value
        // uses a single vertical list.
        if(titleList.get(tag).getTag()==5){
            recyclerview.setLayoutManager(new GridLayoutManager(mActivity,2));
        }else{
            recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        // Category values 0, 1 and 2 share ItemListAdapter and `dataList`. The adapter is given
        // the value itself, so it can vary how rows look per category.
        if(titleList.get(tag).getTag()<3){
            adapter = new ItemListAdapter(mActivity, dataList, R.layout.item_store_share,titleList.get(tag).getTag());
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                              @Override
                                              public void onItemClick(View view, int position) {
                                                  Bundle bundle = new Bundle();
                                                  // A stored preference "isStaffCreator" equal to 1
                                                  // adds the store id to the URL. Any other value,
                                                  // including the default 0 when it is unset, adds the
                                                  // staff id instead.
                                                  if (PreUtils.getInt("isStaffCreator",0)==1){
                                                      // Value 2 opens the newestDesc page. Value 1 opens
                                                      // itemDesc with is_showNew=1, and value 0 falls to
                                                      // the else branch and opens itemDesc with
                                                      // is_showNew=0.
                                                      if (titleList.get(tag).getTag()==2){
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/newestDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&store_id=" + StatusUtils.getStore_id());
                                                      }else if (titleList.get(tag).getTag()==1){
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&is_showNew=1&store_id=" + StatusUtils.getStore_id());
                                                      }else{
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&is_showNew=0&store_id=" + StatusUtils.getStore_id());
                                                      }
                                                  }else{
                                                      if (titleList.get(tag).getTag()==2){
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/newestDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id());
                                                      }else if (titleList.get(tag).getTag()==1){
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id()+"&is_showNew=1");
                                                      }else{
                                                          bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + dataList.get(position).id+"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id()+"&is_showNew=0");
                                                      }
                                                  }
                                                  bundle.putString("title", "项目详情");
                                                  // Every tap opens a new ShareWebActivity, with the
                                                  // built URL and a fixed title passed in the bundle.
                                                  startActivity(ShareWebActivity.class, bundle);
                                              }
                                          }
            );
        }else if(titleList.get(tag).getTag()==3){
            eventAdapter = new EventActionProjectAdapter(mActivity, eventList, R.layout.item_event_action_project);
            recyclerview.setAdapter(eventAdapter);
            eventAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                              @Override
                                              public void onItemClick(View view, int position) {
                                                  Bundle bundle = new Bundle();
                                                  if (PreUtils.getInt("isStaffCreator",0)==1){
                                                      // Uses the tapped row's `id` from `eventList` as the
                                                      // `id` parameter. The position is given by the
                                                      // adapter and indexes the same list the adapter
                                                      // shows.
                                                      bundle.putString("url", "http://h5.example/app/application/h5/ai/xlDesc/index.html#/?id=" + eventList.get(position).id+"&is_bottom=0&store_id=" + StatusUtils.getStore_id());
                                                  }else{
                                                      bundle.putString("url", "http://h5.example/app/application/h5/ai/xlDesc/index.html#/?id=" + eventList.get(position).id+"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id());
                                                  }
                                                  bundle.putString("title", "秒杀详情");
                                                  startActivity(ShareWebActivity.class, bundle);
                                              }
                                          }
            );
        }else if(titleList.get(tag).getTag()==4){
            overGroupAdapter = new OverGroupAdapter(mActivity, overGroupList, R.layout.item_over_group);
            recyclerview.setAdapter(overGroupAdapter);
            overGroupAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                               @Override
                                               public void onItemClick(View view, int position) {
                                                   Bundle bundle = new Bundle();
                                                   if (PreUtils.getInt("isStaffCreator",0)==1){
                                                       bundle.putString("url", "http://h5.example/app/application/h5/ai/groupDesc/index.html#/?id=" + overGroupList.get(position).id+"&is_bottom=0&store_id=" + StatusUtils.getStore_id());
                                                   }else{
                                                       bundle.putString("url", "http://h5.example/app/application/h5/ai/groupDesc/index.html#/?id=" + overGroupList.get(position).id +"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id());
                                                   }
                                                   bundle.putString("title", "超值组合详情");
                                                   startActivity(ShareWebActivity.class, bundle);
                                               }
                                           }
            );
        }else if(titleList.get(tag).getTag()==5){
            couponAdapter = new CouponsAdapter(mActivity, couponsList, R.layout.item_coupons);
            recyclerview.setAdapter(couponAdapter);
            couponAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                                   @Override
                                                   public void onItemClick(View view, int position) {
                                                       Bundle bundle = new Bundle();
                                                       if (PreUtils.getInt("isStaffCreator",0)==1){
                                                           // The coupon URL does not carry a coupon id. It
                                                           // carries the coupon's money, formatted by
                                                           // NumberUtils.resetPrice, as the `n` parameter.
                                                           bundle.putString("url", "http://h5.example/app/application/h5/ai/shareCoupon/index.html#/?n=" + NumberUtils.resetPrice(couponsList.get(position).getMoney()) +"&is_bottom=0&store_id=" + StatusUtils.getStore_id());
                                                       }else{
                                                           bundle.putString("url", "http://h5.example/app/application/h5/ai/shareCoupon/index.html#/?n=" + NumberUtils.resetPrice(couponsList.get(position).getMoney()) +"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id());
                                                       }
                                                       bundle.putString("title", "优惠券详情");
                                                       startActivity(ShareWebActivity.class, bundle);
                                                   }
                                               }
            );
        }else if (titleList.get(tag).getTag()==6){//美容师
            beautityAdapter=new BindBeautityAdapter(mActivity,beautityList,R.layout.item_store_bind_beautifty);
            recyclerview.setAdapter(beautityAdapter);
            beautityAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();

                    // Unlike the other categories, this URL ignores the "isStaffCreator"
                    // preference. It always puts the tapped beautician's id in `staff_id` and
                    // always adds the store id.
                    bundle.putString("url", "http://h5.example/app/application/h5/ai/meiDesc/index.html#/?staff_id="+beautityList.get(position).id+"&is_bottom=0&store_id=" + StatusUtils.getStore_id());

                    bundle.putString("title", "美容师详情");
                    startActivity(ShareWebActivity.class, bundle);
                }
            });
        }else if(titleList.get(tag).getTag()==7){
            goodsadapter = new GoodsListAdapter(mActivity, goodsList, R.layout.item_goodslist);
            recyclerview.setAdapter(goodsadapter);
            goodsadapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                               @Override
                                               public void onItemClick(View view, int position) {
                                                   Bundle bundle = new Bundle();
                                                   if (PreUtils.getInt("isStaffCreator",0)==1){
                                                       // Goods URLs carry both ids, setting the one that
                                                       // does not apply to 0. For example, with the
                                                       // preference at 1 and store id 12, the URL ends
                                                       // "store_id=12&staff_id=0".
                                                       bundle.putString("url", "http://h5.example/app/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsList.get(position).id + "&store_id=" + StatusUtils.getStore_id()+"&staff_id=0");
                                                   }else{
                                                       bundle.putString("url", "http://h5.example/app/application/h5/ai/goodsDesc/index.html#/?is_bottom=0&id=" + goodsList.get(position).id + "&store_id=0&staff_id=" + StatusUtils.getStaff_id());
                                                   }
                                                   bundle.putString("title", "商品详情");
                                                   // The goods id is also passed on its own under "id",
                                                   // and the target here is GoodsShareWebActivity
                                                   // rather than ShareWebActivity.
                                                   bundle.putString("id",goodsList.get(position).id);
                                                   startActivity(GoodsShareWebActivity.class, bundle);
                                               }
                                           }
            );
        }else if(titleList.get(tag).getTag()==8){
            yiMeiItemAdapter = new YiMeiItemAdapter(mActivity, yiMeiItemList, R.layout.item_yimei_item);
            recyclerview.setAdapter(yiMeiItemAdapter);
            yiMeiItemAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                                                      @Override
                                                      public void onItemClick(View view, int position) {
                                                          Bundle bundle = new Bundle();
                                                          if (PreUtils.getInt("isStaffCreator",0)==1){
                                                              bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + yiMeiItemList.get(position).id+"&is_bottom=0&store_id=" + StatusUtils.getStore_id());
                                                          }else{
                                                              bundle.putString("url", "http://h5.example/app/application/h5/ai/itemDesc/index.html#/?item_id=" + yiMeiItemList.get(position).id+"&is_bottom=0&staff_id=" + StatusUtils.getStaff_id());
                                                          }
                                                          bundle.putString("title", "项目详情");
                                                          startActivity(ShareWebActivity.class, bundle);
                                                      }
                                                  }
            );
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Data is first requested on the lazy-load hook, with `page` still at 1 as set in
        // initData.
        requestData();
    }

    private void requestData() {
        // Picks the presenter call by category value. Values 0, 1, 3, 4, 6 and 7 send `page`.
        // Values 2, 5 and 8 fetch without a page, and any other value sends no request.
        if (titleList.get(tag).getTag()==0){
            mPresenter.getStoreShareList(page);
        }else if(titleList.get(tag).getTag()==1){
            mPresenter.newPersonalEnjoy(page);
        }else if(titleList.get(tag).getTag()==2){
            // Today's list is fetched whole, so refresh and load-more are both turned off for this
            // category, and `page` never leaves 1.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            mPresenter.todayUpGoods();
        }else if(titleList.get(tag).getTag()==3){
            mPresenter.getSecondKill(page);
        }else if(titleList.get(tag).getTag()==4){
            mPresenter.getOverGroup(page);
        }else if(titleList.get(tag).getTag()==5){
            // Coupons are also fetched whole, with both gestures turned off, and updateCouponUI
            // always replaces its list.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            mPresenter.getCoupons();
        }else if (titleList.get(tag).getTag()==6){//美容师
            mPresenter.getBeautityInfo(page);
        }else if (titleList.get(tag).getTag()==7){//商品
            mPresenter.getGoodsList(page);
        }else if (titleList.get(tag).getTag()==8){//医美项目
            // This request takes no page and refresh stays enabled. Because updateYimeiItem always
            // clears its list, a load-more here replaces the rows instead of appending to them.
            mPresenter.getYimeiItemList();
        }
    }

    @Override
    public void updateUI(ShareResponse shareResponse) {
    }

    @Override
    public void updateUI(List<StoreGoodsInfo> storeGoodsInfoList) {
        // The placeholder is removed first, so a call that brings rows hides it and a call with
        // none never adds it twice.
        linear_not_result.removeAllViews();
        // Page 1 replaces the list, and later pages append to it. For example, 10 rows followed by
        // a page-2 reply of 5 leaves 15 rows.
        if (page == 1) {
            dataList.clear();
        }
        // A null reply is treated like an empty one: nothing is added, and the rows already shown
        // are kept.
        if (storeGoodsInfoList != null) {
            dataList.addAll(storeGoodsInfoList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The placeholder is shown only when the whole list is empty, not when a later page adds
        // nothing. For example, 10 rows followed by an empty page 2 keeps the 10 rows and shows no
        // placeholder.
        if (dataList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    /**
     * Same replace-or-append rule as updateUI, applied to the beautician list and its adapter.
     */
    @Override
    public void updateBeautianUI(List<BeautityResponse> beauticians) {
        linear_not_result.removeAllViews();
        if (page == 1) {
            beautityList.clear();
        }
        if (beauticians != null) {
            beautityList.addAll(beauticians);
        }
        if (beautityAdapter != null) {
            beautityAdapter.notifyDataSetChanged();
        }
        if (beautityList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    /**
     * Same replace-or-append rule, applied to the flash-sale list shown by `eventAdapter`.
     */
    @Override
    public void updateSecondKillUI(List<SecondsKillResponse> secondKills) {
        linear_not_result.removeAllViews();
        if (page == 1) {
            eventList.clear();
        }
        if (secondKills != null) {
            eventList.addAll(secondKills);
        }
        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
        if (eventList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    @Override
    public void updateCouponUI(List<CouponResponse> coupons) {
        linear_not_result.removeAllViews();
        // The list is cleared on every call, whatever `page` is, because coupons are always
        // fetched as one full set.
        couponsList.clear();
        if (coupons != null) {
            couponsList.addAll(coupons);
        }
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
        if (couponsList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    /**
     * Same replace-or-append rule, keyed on `page`, applied to the value-combo list.
     */
    @Override
    public void updataOverGroupUI(List<OverGroupResponse> overGroups) {
        linear_not_result.removeAllViews();
        if (page == 1) {
            overGroupList.clear();
        }
        if (overGroups != null) {
            overGroupList.addAll(overGroups);
        }
        if (overGroupAdapter != null) {
            overGroupAdapter.notifyDataSetChanged();
        }
        if (overGroupList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    /**
     * Same replace-or-append rule, applied to the goods list and `goodsadapter`.
     */
    @Override
    public void updateGoodsUI(List<GoodsInfoResponse> goodsInfoResponse) {
        linear_not_result.removeAllViews();
        if (page == 1) {
            goodsList.clear();
        }
        if (goodsInfoResponse != null) {
            goodsList.addAll(goodsInfoResponse);
        }
        if (goodsadapter != null) {
            goodsadapter.notifyDataSetChanged();
        }
        if (goodsList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    @Override
    public void noData() {
        // Shows the placeholder without touching any backing list, so rows already shown stay in
        // their adapter.
        linear_not_result.removeAllViews();
        linear_not_result.addView(not_result_data);
    }

    @Override
    public void updateYimeiItem(List<YiMeiItemInfoResponse> yiMeiItemInfoResponses) {
        linear_not_result.removeAllViews();
        // Always replaces the list, matching the page-less request made for category value 8.
        yiMeiItemList.clear();
        if (yiMeiItemInfoResponses != null) {
            yiMeiItemList.addAll(yiMeiItemInfoResponses);
        }
        if (yiMeiItemAdapter != null) {
            yiMeiItemAdapter.notifyDataSetChanged();
        }
        if (yiMeiItemList.size() <= 0) {
            linear_not_result.addView(not_result_data);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // `page` is reset before requestData, so the paged call asks for page 1 and its callback
        // clears the old rows.
        page = 1;
        requestData();
        // The refresh indicator is closed right after the request is made, without waiting for any
        // update callback to arrive.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // `page` is incremented before the request. For example, from page 1 it becomes 2, so the
        // callback appends instead of replacing.
        page++;
        requestData();
        // The load-more indicator is likewise closed right after the request is made, not when the
        // new rows come back.
        refreshLayout.finishLoadMore();
    }
}
