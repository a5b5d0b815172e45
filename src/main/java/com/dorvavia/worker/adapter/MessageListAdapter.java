/*
 * Shows messages of one type, fixed when the adapter is made, styling each row by read state and
 * by whether that type is the system type. Taps and long presses on a row go to a single
 * RecyclerItemLongClickListener. Read state changes only from outside, through the two setRead
 * overloads, which write the "已读" marker into matching rows by message id and then redraw all
 * rows.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemLongClickListener;
import com.dorvavia.worker.model.resp.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {


    private Context context = null;
    private RecyclerItemLongClickListener itemClickListener;
    private List<MessageBean> seleBean = new ArrayList<>();
    private String messageType;








    /**
     * @param type 消息类型
     */
    public MessageListAdapter( Context context,  @Nullable List<MessageBean> data,String type) {
        super(data);
        addItemType(0, R.layout.item_message_list);
        this.context = context;
        messageType=type;


    }

    public void setItemClickListener(RecyclerItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    /**
     * The parameter hides the field of the same name. Every shown row whose id appears in the
     * given list is marked, with no break, so duplicate ids are all marked.
     */
    public void setRead(List<MessageBean> seleBean ){

        for(int j = 0 ;j<mData.size();j++){
            for(int i = 0 ;i<seleBean.size();i++){
                if(mData.get(j).getMessage_id().equals(seleBean.get(i).getMessage_id())){
                    mData.get(j).setIsread("已读");
                }
            }
        }
        notifyDataSetChanged();


    }


    /**
     * 设置一条数据已读
     * @param  messageBean 设置刷新的数据
     */
    public void setRead(MessageBean  messageBean ){
        // Marks only the first row with a matching id.
        for(int i = 0 ;i<mData.size();i++){
            if(mData.get(i).getMessage_id().equals(messageBean.getMessage_id())) {
                mData.get(i).setIsread("已读");
                break;
            }
        }

        notifyDataSetChanged();

    }


    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item ) {
        // The title is wrapped in 【】 brackets around the message name.
        helper.setText(R.id.tv_title, "【"+item.getMessage_name()+"】")
                .setText(R.id.tv_sys_info, item.getMessage_content())
                .setText(R.id.tv_sys_time, item.getMessage_begin_time());
        TextView textView= helper.getView(R.id.tv_sys_info);
        // System messages are cut to one line with a trailing ellipsis, and other types allow up
        // to 100 lines. Both branches set the line limit because holders are reused.
        if("系统消息".equals(messageType)){
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            textView.setMaxLines(100);
        }




        // Read rows use text_999999 for title and content and unread rows use text_1f476e. Both
        // branches set the colour so a reused holder does not keep the last row's colour.
        if("已读".equals(item.getIsread())){

           helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.text_999999));
            helper.setTextColor(R.id.tv_sys_info, context.getResources().getColor(R.color.text_999999));

        }else{

            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.text_1f476e));
            helper.setTextColor(R.id.tv_sys_info, context.getResources().getColor(R.color.text_1f476e));

        }

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, item);
                }
            }
        });

        // Returning true consumes the long press, so a normal click is not also delivered for the
        // same gesture.
        helper.getView(R.id.ll_root).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                if(itemClickListener != null){
                    itemClickListener.onLongItemClick(v, item);
                }

                return true;
            }
        });
    }

}
