/*
 * Shows a read-only label: a subject followed by a colon and its default value, with nested child
 * questions drawn below through NewExceptionViewManager. When the subject equals the fixed goods
 * subject string, the default value is parsed as a JSON array of AbnormalGoodsBean and shown in a
 * ListView instead of the plain label. commit() adds the child count to
 * LunchExceptionDetailActivity.viewCount, commits the last child manager and then calls
 * face.textLabel().
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LunchExceptionDetailActivity;
import com.peldaren.jujiaxiaoer.adapter.AbnormalGoodAdapter;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.event.AbnormalGoodsBean;
import com.peldaren.jujiaxiaoer.face.NewCommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.NewDrawImageGroupView;
import com.peldaren.jujiaxiaoer.utils.NewExceptionViewManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NewMyTextLabel extends LinearLayout {
    private TextView tv_subject ,tv_center , tv_defaultValue;
    private LinearLayout ll_content , layAll;
    private String subject , defaultValue;
    private Context context;
    /**
     * build holds the manager of the last child created in initView and is null when the data has
     * no children.
     */
    private NewExceptionViewManager build;
    private NewChildrenBean data;
    private NewCommitExceptionFace face;
    private NewDrawImageGroupView drawImageGroupViewFace;
    private ListView listView;
    public NewMyTextLabel(Context context ,NewChildrenBean data , NewCommitExceptionFace face , NewDrawImageGroupView drawImageGroupViewFace) {
        super(context);
        this.context = context;
        this.subject = data.getSubject();
        this.defaultValue = data.getDefaultValue();
        this.data = data;
        this.face = face;
        this.drawImageGroupViewFace = drawImageGroupViewFace;
        initView();

    }

    private void initView()
    {
        LayoutInflater.from(context).inflate(R.layout.text_label, this);
        tv_subject = (TextView)findViewById(R.id.tv_subject);
        tv_defaultValue = (TextView)findViewById(R.id.tv_defaultValue);
        ll_content = (LinearLayout)findViewById(R.id.ll_content);
        tv_center = (TextView)findViewById(R.id.tv_center);
        listView = (ListView)findViewById(R.id.list_view);
        layAll = (LinearLayout)findViewById(R.id.lay_all);
        // The list display is used only when both texts are non-empty and the subject matches the
        // literal exactly.
        if(!TextUtils.isEmpty(subject)
                &&!TextUtils.isEmpty(defaultValue)
                &&subject.equals("维修物品")){
            // Any failure in parsing or adapter setup is caught and printed, which leaves the list
            // hidden and the plain label in place.
            try{
                Type type = new TypeToken<ArrayList<AbnormalGoodsBean>>() {
                }.getType();
                ArrayList<AbnormalGoodsBean> goodsList = new ArrayList<>();
                // The first row carries header labels, so the adapter always gets the header plus
                // the parsed goods. For example, a JSON array of 2 goods gives 3 rows.
                AbnormalGoodsBean offWorkGoodsBean = new AbnormalGoodsBean();
                offWorkGoodsBean.setGoodNum("数量");
                offWorkGoodsBean.setGoodName("维修物品");
                goodsList.add(offWorkGoodsBean);
                ArrayList<AbnormalGoodsBean> list = new Gson().fromJson(defaultValue,type);
                for (AbnormalGoodsBean temp:list){
                    goodsList.add(temp);
                }
                AbnormalGoodAdapter abnormalGoodAdapter = new AbnormalGoodAdapter(context,goodsList);
                listView.setAdapter(abnormalGoodAdapter);
                // The list replaces the plain layout: the ListView is made visible and lay_all is
                // hidden.
                listView.setVisibility(VISIBLE);
                layAll.setVisibility(GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(subject))
            tv_subject.setText(subject + ":");
        // tv_center is hidden in both branches. Only the default-value text depends on whether a
        // value exists.
        if(TextUtils.isEmpty(defaultValue))
        {
            tv_center.setVisibility(GONE);
            tv_defaultValue.setVisibility(GONE);
        }
        else {
            tv_defaultValue.setText(defaultValue);
            tv_center.setVisibility(GONE);
        }
        // With null or empty children, initView stops here and build stays null.
        if(data.getChildren() == null || data.getChildren().size() == 0)
            return;
        for (int i = 0; i < data.getChildren().size(); i++) {
            // Each child is drawn into ll_content with its own manager, and build ends up holding
            // only the last one.
            build = new NewExceptionViewManager.Builder().context(context)
                    .parentView(ll_content).commitExceptionFace(face)
                    .exceptionModel(data.getChildren().get(i))
                    .drawImageGroupViewFace(drawImageGroupViewFace).build();
            build.addView();
        }
    }
    /**
     * Nothing is reported when face is null. Otherwise textLabel() is always called after any
     * child commit.
     */
    public void commit(){
        if (face != null) {
            if (data.getChildren() != null && data.getChildren().size() != 0)
            {
                // The static counter grows by this label's child count before the last child
                // manager commits.
                LunchExceptionDetailActivity.viewCount += data.getChildren().size();
                build.commit(true);
            }
            face.textLabel();
        }
    }
}
