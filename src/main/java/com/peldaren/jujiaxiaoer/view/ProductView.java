/*
 * Builds one product row for an order screen by inflating the goods_item layout into itself and
 * filling it from whichever of the two order-line models it was given. Each constructor stores its
 * model and then calls initView, which checks the goods model first and the other line model
 * second. For goods, the picture loads from the download URL, and a tap opens it full-screen in a
 * gallery where nothing can be selected. For the other model, preferred fields fall back to
 * alternates when null.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.IkeaOrderLineList;
import com.peldaren.jujiaxiaoer.model.OrderGoods;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoaderFactory;

import java.util.ArrayList;

public class ProductView extends LinearLayout {
    
    private Context context;
    private OrderGoods orderGoods;
    private IkeaOrderLineList ikeaOrderLineList;

    public ProductView(Context context, OrderGoods orderGoods) {
        super(context);
        this.context = context;
        this.orderGoods = orderGoods;
        initView();
    }
    
    public ProductView(Context context, IkeaOrderLineList ikeaOrderLineList) {
        super(context);
        this.context = context;
        this.ikeaOrderLineList = ikeaOrderLineList;
        initView();
    }

    /**
     * This must run after a constructor has set its model field, because it reads that field. If
     * the model passed in is null, the row keeps the layout's default text and image.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.goods_item, this);
        CubeImageView img = (CubeImageView) findViewById(R.id.goods_img);
        TextView productName = (TextView) findViewById(R.id.product_name);
        TextView sum = (TextView) findViewById(R.id.sum);
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        TextView explain = (TextView) findViewById(R.id.tv_explain);
        if(orderGoods!=null){
            // The image URL is the download endpoint with the picture id as the fileId query
            // parameter. The click handler rebuilds the same string for the gallery.
            img.loadImage(ImageLoaderFactory.create(context), HttpUrls.DOWN_PHOTO()+"?fileId="+orderGoods.getPicture());
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> checkedList = new ArrayList<>();
                    //拼接完整网址
                    checkedList.add(HttpUrls.DOWN_PHOTO()+"?fileId="+orderGoods.getPicture());
                    Album.gallery(context)
                            .checkedList(checkedList)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .title("查看大图")
                                            .statusBarColor(Color.WHITE)
                                            .build()
                            ).start();
                }

            });
            productName.setText(orderGoods.getBigClass()+"-"+orderGoods.getMiddleClass());
            // When the memo is null or empty, only the label is shown, so the text never ends in
            // "null".
            explain.setText(TextUtils.isEmpty(orderGoods.getMemo()) ? "产品说明：":"产品说明："+orderGoods.getMemo());
            sum.setText("X "+orderGoods.getNum());
        }else if(ikeaOrderLineList!=null){
            productName.setText(ikeaOrderLineList.getDescription());
            // The ordered quantity wins when present. Otherwise quantity is shown, so an ordered
            // quantity of null and a quantity of 3 gives "3".
            sum.setText(ikeaOrderLineList.getQuantityOrdered()==null?(""+ikeaOrderLineList.getQuantity()):(""+ikeaOrderLineList.getQuantityOrdered()));
            // Unit price is preferred over price. The money field is filled only in this branch.
            tvMoney.setText("¥"+(ikeaOrderLineList.getUnitPrice()==null ? FormatUtils.fomatBigDecimal(ikeaOrderLineList.getPrice()):FormatUtils.fomatBigDecimal(ikeaOrderLineList.getUnitPrice())));
        }
        
    }

}
