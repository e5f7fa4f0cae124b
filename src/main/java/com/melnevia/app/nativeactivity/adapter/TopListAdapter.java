/*
 * Fills list rows for orders, showing product name, unit, quantity, order month and day, and
 * recipient city. getView reuses convertView when one is given and otherwise inflates
 * trading_top_item, then sets each text view from the entry at that position. Quantities go
 * through a NumberFormat built once in the constructor.
 */
package com.melnevia.app.nativeactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevia.app.R;
import com.melnevia.app.net.FetchOrderListRespon;
import com.melnevia.app.util.StringUtil;
import com.melnevia.app.util.TimeUtil;
import com.melnevia.app.util.ViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TopListAdapter extends BaseAdapter {
    private Context context;
    private List<FetchOrderListRespon.Data> datas = new ArrayList<>();
    private int drawableId = -1;
    private NumberFormat nf;

    /**
     * The list is stored by reference, so changes the caller makes show on the next getView.
     */
    public TopListAdapter(Context context, List<FetchOrderListRespon.Data> datas, int drawableId) {
        this.context = context;
        this.datas = datas;
        this.drawableId = drawableId;
        nf = NumberFormat.getInstance();
        // Default-locale format with at most 8 fraction digits, so 0.123456789 becomes
        // "0.12345679" and whole numbers show no decimals.
        nf.setMaximumFractionDigits(8);

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns no item and id 0 for every position, so callers cannot rely on getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the root of the
            // item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.trading_top_item, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        name.setText(datas.get(position).getProductName());
        TextView unit = ViewHolder.get(convertView, R.id.unit);
        unit.setText(datas.get(position).getProductUnit());
        TextView count = ViewHolder.get(convertView, R.id.count);
        count.setText(StringUtil.getRealString(nf.format(datas.get(position).getProductQty())+""));

        TextView time = ViewHolder.get(convertView, R.id.time);
        Date date = TimeUtil.StrToDate(datas.get(position).getOrderTime());
        Calendar calendar  = Calendar.getInstance();

        // The Calendar uses the default time zone, so the month and day shown depend on the
        // device.
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);      //获取下单年份
        int month = calendar.get(Calendar.MONTH);     //获取下单月份
        int day = calendar.get(Calendar.DATE);       //获取下单日期
        // Calendar.MONTH starts at 0, and no zero padding is added, so 5 March gives "3-5".
        String timeStr = (month + 1) + "-" + (day);//加一是因为 月份 开始计数是0；
        time.setText(timeStr);
        TextView land = ViewHolder.get(convertView, R.id.land);
        land.setText(datas.get(position).getRecipientCityName());

        return convertView;
    }

}
