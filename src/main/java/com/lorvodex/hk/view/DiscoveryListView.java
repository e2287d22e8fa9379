/*
 * Shows a discovery feed of SelectionBean items either as a pull-to-refresh list or as a
 * column-wrapped grid, switching between the two by visibility. The constructor inflates both
 * containers, shares one progress footer between them and restores the saved display mode, which
 * builds only the adapter that mode needs. loadData stores the query and starts a DiscoveryCom
 * request whose listeners receive this view. setData, addData, updateData and clearData keep
 * selectionList and whichever adapters exist in step. selectMode flips mIsGridView after each
 * switch, and backToTop and getListView read it with that inversion.
 */
package com.lorvodex.hk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvodex.hk.R;
import com.lorvodex.hk.adapter.ColumnWrapperAdapter;
import com.lorvodex.hk.adapter.SelectionAdapter;
import com.lorvodex.hk.adapter.SelectionGridAdapter;
import com.lorvodex.hk.bean.DiscoveryDetailItem3Bean;
import com.lorvodex.hk.bean.SelectionBean;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.prefs.config;
import com.lorvodex.hk.request.com.DiscoveryCom;
import com.lorvodex.hk.util.LinkTextUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryListView extends LinearLayout{
    //所有实例
    public static ArrayList<DiscoveryListView> sDiscoveryListView= new ArrayList<DiscoveryListView>();
    //网格面容器
    PullToRefreshListView gridRefreshList;
    //列表面容器
    PullToRefreshListView listRefreshList;
    //滑动到底部布局
    ProgressFootView footerView;
    //布局器
    LayoutInflater layoutInflater;
    //列表面适配器
    SelectionAdapter listAdapter;
    //网格面适配器
    private SelectionGridAdapter gridAdapter;
    //数据源
    List<SelectionBean> selectionList;
    //是否是上拉
    boolean isPullUp = true;
    //每页条数
    int num ;
    //对象id（地区或品牌）
    String oid;
    //起始id，即上一页最后一条的id
    String start;
    //是否只看自己的
    boolean isMy;
    //用户id
    String uid;
    //是否只看关注的
    boolean isFollow;
    //是否推荐
    boolean isRecommend;
    //是否只看喜欢的
    boolean isLike;
    //是否显示头部view
    private boolean showHeader = true;
    //是否正在加载
    boolean isLoading ;
    //头部容器集合
    private LinearLayout headerContainer;
    //是否为栅格模式
    public boolean mIsGridView = false;

    private boolean initialized = true;

    Context context;

    public DiscoveryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置布局器
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //填充输入布局文件
        layoutInflater.inflate(R.layout.view_discoverylist, this);

        this.context = context;
        sDiscoveryListView.add(this);
        //网格容器
        gridRefreshList = (PullToRefreshListView) findViewById(R.id.gv_discoverylist);
        //列表容器
        listRefreshList = (PullToRefreshListView) findViewById(R.id.lv_discoverylist);
        //脚部
        footerView = new ProgressFootView(this.context);
        //给item项增加脚部view
        gridRefreshList.getRefreshableView().addFooterView(footerView);
        //给item项增加脚部view
        listRefreshList.getRefreshableView().addFooterView(footerView);

        //设置快速滑动
        setFastScroll();
        //恢复view显示模式
        restoreViewMode();

    }
    /**
     * 设置快速滑动
     * */
    public void setFastScroll() {
        //判断是否快速滑动
        if (AppPreferences.isFastScroll()) {
          //设置快速滑动
            listRefreshList.getRefreshableView().setFastScrollEnabled(true);
            // Reads the preference on each call and applies it to both lists.
            gridRefreshList.getRefreshableView().setFastScrollEnabled(true);
        } else {
            //设置快速滑动
            listRefreshList.getRefreshableView().setFastScrollEnabled(false);
            gridRefreshList.getRefreshableView().setFastScrollEnabled(false);
        }
    }

    public void setDefLayout(){
    }

    public enum DiscoveryListViewMode{
        gridview,
        listview
    }

    /**
     * 恢复view的显示模式
     * */
    private void restoreViewMode() {
        //判断头部容器是否为空
        if(headerContainer == null){
            //设置布局面容器
            headerContainer = new LinearLayout(this.context);
          // The header container is built once and stays hidden until addHeaderView puts something
          // in it. Each init method adds it as a list header.
          headerContainer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerContainer.setVisibility(View.GONE);
        }
        //读取保存的显示模式
        String _mode = config.getString(context, "DiscoveryListView_Mode", DiscoveryListViewMode.listview.toString());
        //栅格模式
        if (_mode.equals(DiscoveryListViewMode.gridview.toString())) {
            //是否是栅格
            mIsGridView = true;
            //初始化view
            initGridView();
            //选中面模式
            selectMode(DiscoveryListViewMode.gridview, false, null);
        } else if (_mode.equals(DiscoveryListViewMode.listview.toString())) {
            //是否为栅格
            mIsGridView = false;
            //初始化
            initListView();
            //选中
            selectMode(DiscoveryListViewMode.listview, false, null);
        }
    }


    /**
     * 回到顶部
     * */
    public void backToTop(){
        //判断是否是网格view
        if(!this.mIsGridView){
            // mIsGridView is false after the grid was selected, so this branch scrolls the grid.
            // Each branch notifies its adapter again and selects position 0.
            if (gridAdapter != null && gridRefreshList != null) {
                //通知
                gridAdapter.notifyDataSetChanged();
                //给item设置位置 跳转到指定的item中
                gridRefreshList.getRefreshableView().setSelection(0);
            }
        }else{
            if(listAdapter!=null&&listRefreshList!=null){
                //通知
                listAdapter.notifyDataSetChanged();
                //给item设置位置 跳转到指定的item中
                listRefreshList.getRefreshableView().setSelection(0);
            }
        }

    }
    /**
     * 初始化listview
     **/
    public void initListView() {
        //适配器是否为空
        if (listAdapter == null) {
            // The adapter null check makes this setup run once, so listeners and the header aren't
            // added twice. The adapter gets selectionList as it is now, which stays null until
            // setData or addData supplies data.
            listRefreshList.setOnRefreshListener(new DiscoveryListRefreshListener(this));
            listRefreshList.setOnLastItemVisibleListener(new DiscoveryLoadMoreListener(this));
            listRefreshList.getRefreshableView().addHeaderView(headerContainer);
            listRefreshList.getRefreshableView().setDivider(null);
            //设置适配器
            listAdapter = new SelectionAdapter((Activity) context, this, listRefreshList,selectionList);
            listRefreshList.setAdapter(listAdapter);
        }
    }
    /**
     * 初始化grindview
     **/
    public void initGridView() {
        //适配器是否为空
        if (gridAdapter == null) {
            // The grid registers DiscoverySilentLoadMoreListener where the list uses
            // DiscoveryLoadMoreListener. Its SelectionGridAdapter is wrapped in a
            // ColumnWrapperAdapter before being set.
            gridRefreshList.setOnRefreshListener(new DiscoveryListRefreshListener(this));
            gridRefreshList.setOnLastItemVisibleListener(new DiscoverySilentLoadMoreListener(this));
            gridRefreshList.getRefreshableView().addHeaderView(headerContainer);
            gridRefreshList.getRefreshableView().setDivider(null);
            gridAdapter = new SelectionGridAdapter((Activity) context,  this,selectionList);
            ColumnWrapperAdapter selectionColumnWrapperAdapter=new ColumnWrapperAdapter<>((Activity) context, gridAdapter);
            //设置适配器
            gridRefreshList.setAdapter(selectionColumnWrapperAdapter);

        }
    }
    /**
     * 给view添加一个头部view
     * */
    public void addHeaderView(View v){
        //移除view
        headerContainer.removeView(v);
        // Removing first means a view already in the container is moved to the end, instead of the
        // add throwing because the view already has a parent.
        headerContainer.addView(v);
        headerContainer.setVisibility(View.VISIBLE);
    }
    /**
     * 模式选中
     * */
    public void selectMode(boolean anim,TextView bt){
       // 根据当前标记切换模式
        if(mIsGridView){
            // Acts as a toggle, because selectMode leaves mIsGridView holding the opposite of the
            // shown mode. Example: the grid is shown and the flag is false, so listview is
            // selected here and the flag becomes true.
            selectMode(DiscoveryListViewMode.gridview,anim,bt);
        }else{
           selectMode(DiscoveryListViewMode.listview,anim,bt);
        }
    }
    /**
     * 模式选中
     * */
    public void selectMode(DiscoveryListViewMode mode,boolean anim,TextView bt){
        //根据模式判断是否为栅格view
        switch(mode){
            // The switch sets the flag for the branch below, which then inverts it again.
            case gridview:
                mIsGridView = true;
                break;
            case listview:
                mIsGridView = false;
                break;
        }
        //如果是栅格模式
        if(mIsGridView){
            //设置为隐藏不可用
            if(listRefreshList!=null){
                listRefreshList.setVisibility(View.GONE);
            }
            //栅格适配器是否为空
            if(gridAdapter == null){
                //初始化栅格view
                initGridView();
            }
            //设置可用状态
            gridRefreshList.setVisibility(View.VISIBLE);
            // Inverted after the grid is shown, so the next toggle picks listview.
            mIsGridView = false;
            // The header's iv_driver view is hidden in grid mode and shown in list mode.
            View v = headerContainer.findViewById(R.id.iv_driver);
            if(v != null){
                v.setVisibility(View.GONE);
            }
            if(bt != null) {
                bt.setBackgroundResource(R.drawable.btn_discovery_list);
            }
            if(anim){
                // anim decides whether the mode is saved under DiscoveryListView_Mode for
                // restoreViewMode to read later.
                config.putString(context, "DiscoveryListView_Mode", DiscoveryListViewMode.gridview.toString());
            }
        }else{
            //网格布局容器不为空则隐藏
            if(gridRefreshList!=null){
                //不可用
                gridRefreshList.setVisibility(View.GONE);
            }
           // 列表适配器是否为空
            if(listAdapter == null){
                initListView();
            }

            View v = headerContainer.findViewById(R.id.iv_driver);
            if(v != null){
                v.setVisibility(View.VISIBLE);
            }
            listRefreshList.setVisibility(View.VISIBLE);
            mIsGridView = true;
            if(bt != null) {
                bt.setBackgroundResource(R.drawable.btn_discovery_grid);
            }
            if(anim){
                config.putString(context, "DiscoveryListView_Mode", DiscoveryListViewMode.listview.toString());
            }
        }
    } /**
     * 获取listview
     **/
    public PullToRefreshListView getListView() {
        // mIsGridView holds the opposite of the shown mode once selectMode has run
        return mIsGridView ? listRefreshList : gridRefreshList;
    }
    /**
     *加载初始化数据
     **/
    public void loadData(String oid,int num,String start,boolean isMy,String uid,boolean isFollow,
                         boolean isRecommend) {
        loadData(oid,num,start,isMy,uid,isFollow,isRecommend, false);
    }
    /**
     *加载初始化数据
     **/
    public void loadData(String oid,int num,String start,boolean isMy,String uid,boolean isFollow,
            boolean isRecommend,boolean isLike) {
        //数据赋值数据源
        this.oid = oid;
        // The query is stored in the fields whether or not a request goes out below.
        this.num = num;
        this.start = start;
        this.isMy = isMy;
        this.uid = uid;
        this.isFollow = isFollow;
        this.isRecommend = isRecommend;
        this.isLike = isLike;
        //判断是否已加载到底
        if(footerView.mIsEnd && !isPullUp){
            //展示到底动画
            footerView.showEndAnim();
        }else{
            //设置脚部view的状态
            footerView.setState(ProgressFootView.FOOTVIEW_STATE.LOADING);
            //正在加载
            isLoading = true;
            //请求所有发现列表的数据
            DiscoveryCom.getAllDiscoveryList(context, oid, num, start, isMy, uid, isFollow, isRecommend, false, isLike,
                    SelectionBean.SelectionBeanRequestData.class, new DiscoveryResponseListener(this), new DiscoveryErrorListener(this));
        }

    }
    /**
     * 设置是否显示item项的时间
     * */
    public void setIsShowTime(boolean v){
        // This setter and the two below reach only the list adapter and do nothing before that
        // adapter exists.
        if(listAdapter != null){
            listAdapter.setShowTime(v);
        }
    }
    /**
     * 设置是否显示item项的关注按钮
     * */
    public void setIsShowFollowBtn(boolean v){
        if(listAdapter != null){
            listAdapter.setShowFollow(v);
        }
    }
    /**隐藏头部*/
    public void hideHeader(){
        if(listAdapter != null){
            listAdapter.setShowHead(false);
        }
    }

    /**设置是否是向上*/
    public void setIsUp(boolean v){
        this.isPullUp = v;
    }

    /**是否显示隐藏*/
    public void setShowHide(boolean v){
        this.showHeader = v;
    }
    public void updateData(SelectionBean bean){
        //非空判断
        if(selectionList != null && bean != null){
            // Any matching item that changed brings the refresh.
            boolean isNeedNotify = false;
          //通过bean获取userId
            String userId = null;
            if(bean.getUser()!= null){
                userId = bean.getUser().getId();
            }
           //获取id
            String id = bean.getId();
            //id不为空
            if(LinkTextUtils.isNotEmpty(id)){
                //循环selectionList
                for(int i=0;i<selectionList.size();i++){
                    //id和selectionList中的id匹配上
                    if(selectionList.get(i)!=null && selectionList.get(i).getId().equals(id)){
                        //判断是否跟新selectionBean
                        isNeedNotify |= selectionList.get(i).UpdateSelectionBean(bean);
                    }
                }
            } else if(LinkTextUtils.isNotEmpty(userId)){
               //id为空，匹配用户id
                for(int i=0;i<selectionList.size();i++){
                    //id和selectionList中的用户id匹配上
                    if(selectionList.get(i)!=null && selectionList.get(i).getUser() != null && selectionList.get(i).getUser().getId().equals(userId)){
                        //判断是否跟新selectionBean
                        isNeedNotify |= selectionList.get(i).UpdateSelectionBean(bean);
                    }
                }
            }
            //判断是否需要刷新
            if(isNeedNotify){
                // Each existing adapter is handed the whole list again.
                if(listAdapter!=null){
                    listAdapter.setItems(selectionList);
                }
                if(gridAdapter!=null){
                    gridAdapter.setItems(selectionList);
                }
            }
        }
    }
    public void updateData(DiscoveryDetailItem3Bean bean){
        // Matches on id alone, with no empty check, and refreshes both adapters if any matched
        // item reports a change.
        if(selectionList!=null && bean != null){
            boolean isNeedNotify = false;
            //循环设置discoverydetailitem3bean
            for(int i=0;i<selectionList.size();i++){
                //非空判断
                if(selectionList.get(i)!=null){
                    //id匹配
                    if(selectionList.get(i).getId().equals(bean.getId())){
                        //更新数据
                        isNeedNotify |= selectionList.get(i).DiscoveryDetailItem3BeanToSelectionBean(bean);
                    }
                }
            }

            //判断更新数据
            if(isNeedNotify){
                if(listAdapter!=null){
                    listAdapter.setItems(selectionList);
                }
                if(gridAdapter!=null){

                    gridAdapter.setItems(selectionList);
                }

            }
        }
    }
    /**
     * 清理数据
     */
    public void clearData(){

        // Empties the list in place, keeping the same object. It is then handed to both adapters,
        // or null is handed over if no list was ever set.
        if(selectionList!=null){
            selectionList.clear();
        }
        if(listAdapter != null){
            listAdapter.setItems(selectionList);
        }
        if(gridAdapter != null){
            gridAdapter.setItems(selectionList);
        }
    }
    /**设置数据信息*/
    public void setData(List<SelectionBean> list){

        // The old list is emptied before being replaced. Passing the current list itself therefore
        // leaves it empty: the same object is cleared and then kept.
        if(selectionList!=null){
            selectionList.clear();
        }
        this.selectionList = list;
        if(listAdapter != null){
            listAdapter.setItems(selectionList);
        }
        if(gridAdapter != null){

            gridAdapter.setItems(selectionList);
        }
    }

    /**添加数据信息*/
    public void addData(List<SelectionBean> list){
        // A null or empty page changes nothing and triggers no adapter update. Otherwise the list
        // is created on first use and the page is appended.
        if(list != null && list.size()!=0){
            if(selectionList == null){
                selectionList = new ArrayList<SelectionBean>();
            }
            selectionList.addAll(list);
            if(listAdapter != null){
                listAdapter.setItems(selectionList);
            }
            if(gridAdapter != null){
                gridAdapter.setItems(selectionList);
            }
        }
    }

        /**给适配器设置数据信息*/
    public void notifyData(){

        // Hands the current list, possibly null, to each existing adapter, grid first.
        if(gridAdapter != null){

            gridAdapter.setItems(selectionList);
        }
        if(listAdapter != null){
            listAdapter.setItems(selectionList);
        }
    }
}
