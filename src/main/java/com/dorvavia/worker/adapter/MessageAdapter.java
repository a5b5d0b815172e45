/*
 * Shows messages in a list and keeps its own list, seleBean, of cloned selected messages, matched
 * to the shown rows by message id rather than by object. The selection changes through the check
 * icon in each row (checkSele) or through the setSeleBean overloads. The batch methods setRead()
 * and setDele() act on every shown message whose id is selected, then empty the selection. Marking
 * a message read writes the "已读" marker into its isread, and convert uses that marker to pick the
 * text colour and to show or hide the count badge. isEdit only decides whether the check icons are
 * visible.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {




    private Context context = null;
    private RecyclerItemClickListener itemClickListener;
    /**
     * Holds clones, so a change to a selected entry does not reach the matching mData object
     * unless the code updates both lists by id.
     */
    private List<MessageBean> seleBean = new ArrayList<>();
    private boolean isEdit=false;

    /**
     * Only item type 0 has a layout here, so every MessageBean shown must report type 0. isEdit
     * sets the first visibility of the check icons.
     */
    public MessageAdapter(Context context, boolean isEdit, @Nullable List<MessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_message);
        this.context = context;
        this.isEdit = isEdit;


    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     *设置一条数据已读
     * @param messageBean
     */
    public void setRead(MessageBean  messageBean ){
        // The selected clone is updated first because it is a separate object from the row in
        // mData, and both must carry the read marker.
        if(seleBean!=null&&!seleBean.isEmpty()){
            for(MessageBean mBean:seleBean){

                if(mBean.getMessage_id().equals(messageBean.getMessage_id())){
                    mBean.setIsread("已读");

                    break;
                }
            }

        }

        // Stops at the first row with this id, so any later row with a duplicate id stays unread.
        for(int i = 0 ;i<mData.size();i++){
            if(mData.get(i).getMessage_id().equals(messageBean.getMessage_id())) {
                mData.get(i).setIsread("已读");
                break;
            }
        }

        notifyDataSetChanged();

    }
    /**
     * 设置一条或者多条 已读
     */
    public void setRead( ){
        // With an empty selection nothing changes and no refresh is made.
        if(seleBean!=null&&!seleBean.isEmpty()){
            for(MessageBean messageBean:seleBean){
                messageBean.setIsread("已读");
                }

            // Has no break, so every row whose id appears in the selection is marked, at a cost of
            // rows × selected comparisons.
            for(int j = 0 ;j<mData.size();j++){
                for(int i = 0 ;i<seleBean.size();i++){
                    if(mData.get(j).getMessage_id().equals(seleBean.get(i).getMessage_id())){
                        mData.get(j).setIsread("已读");
                    }
                }
            }

            // Clearing the selection means the refresh redraws every check icon as unchecked.
            seleBean.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * 删除选择了的条目数据
     */
    public void setDele( ){
        if(seleBean!=null&&!seleBean.isEmpty()){

            // After remove(j), j-- re-checks the item that moved into slot j, and break leaves the
            // inner loop because row j is now a different item. Example: rows [a,b,c] with a and b
            // selected; a is removed giving [b,c], j goes back to 0, b is removed giving [c], and
            // c has no match.
            for(int j = 0 ;j<mData.size();j++){
                for(int i = 0 ;i<seleBean.size();i++){
                    if(mData.get(j).getMessage_id().equals(seleBean.get(i).getMessage_id())){
                       mData.remove(j);
                       j--;
                        break;
                    }
                }
            }

            seleBean.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Switching edit mode leaves the selection as it is; only the icon visibility changes on
     * refresh.
     */
    public void setEdit(boolean edit ){
        isEdit=edit;
        notifyDataSetChanged();

    }


    /**
     *传递一个选择了的一组 数据。
     * @param item
     */
    public void setSeleBean(List<MessageBean> item ){
        // A fresh empty list replaces the selection only when the input is null or empty. A
        // non-empty input is cloned and appended to whatever is already selected, and an entry
        // whose clone fails is skipped after its stack trace is printed.
        if(item==null||item.isEmpty()){
            seleBean=new ArrayList<>();
        }
        if(item!=null){
            for(MessageBean messageBean:item){
                try {
                    seleBean.add(messageBean.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Linear scan by message id; an empty selection returns false at once.
     */
    private boolean doContains(MessageBean item ){
        if(seleBean!=null&&!seleBean.isEmpty()){

            for(int i = 0 ;i<seleBean.size();i++){
                if(item.getMessage_id().equals(seleBean.get(i).getMessage_id())){
                    return true;
                }
            }

        }

        return false;
    }

    /**
     *传递一个选择了的条目数据
     * @param item
     */
    public void setSeleBean(MessageBean item ){
        if(seleBean==null||seleBean.isEmpty()){
            seleBean=new ArrayList<>();
        }
        // Works as a toggle. An id already selected has its first entry removed; otherwise a clone
        // is added. Example: with a selected, passing a deselects it, and passing it again selects
        // it once more.
        if(doContains(item)){
            for(int i = 0 ;i<seleBean.size();i++){
                if(item.getMessage_id().equals( seleBean.get(i).getMessage_id())){
                    seleBean.remove(i);
                    break;
                }
            }
        }else{
            try {
                seleBean.add(item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();


    }

    /**
     * Returns the adapter's own list, so later selection changes show through it.
     */
    public List<MessageBean> getSeleBean() {
        return seleBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item ) {
        Resources resources = context.getResources();
        // A read row gets text_999999 and hides tv_sys_count, an unread row gets text_555555 and
        // shows it, and the check icon is visible only when isEdit is true.
        helper.setText(R.id.tv_name, item.getMessage_name())
                .setText(R.id.tv_sys_info, item.getMessage_content())
                .setTextColor(R.id.tv_sys_info,"已读".equals(item.getIsread())?resources.getColor(R.color.text_999999):resources.getColor(R.color.text_555555))
                .setGone(R.id.tv_sys_count,!"已读".equals(item.getIsread()))
                .setGone(R.id.img_sys_check,isEdit);

        TextView textView= helper.getView(R.id.tv_sys_info);

        // isSpread chooses single or multi-line text. Both branches set it because holders are
        // reused between rows.
        if(item.isSpread){
            textView.setSingleLine(false);
        }else{
            textView.setSingleLine(true);
        }


        ImageView message_icon= helper.getView(R.id.img_message);
        // Order and system messages get their own icons, and every other type, including null,
        // falls to the service icon.
        if("订单消息".equals(item.getMessage_type())){
            message_icon.setImageResource(R.drawable.ico_news_net);
        }else if("系统消息".equals(item.getMessage_type())){
            message_icon.setImageResource(R.drawable.ico_news_sys);
        }else{
            message_icon.setImageResource(R.drawable.ico_news_service);
        }

        helper.setText(R.id.tv_sys_time, item.getMessage_begin_time());
        ImageView img_sys_check= helper.getView(R.id.img_sys_check);
        // Resets to unchecked first, since a reused holder still shows the previous row's image.
        // It then checks it only if this id is selected.
        img_sys_check.setImageResource(R.drawable.ico_news_n);
        for (MessageBean messageBean:seleBean){
            if(item.getMessage_id().equals(messageBean.getMessage_id())){
                img_sys_check.setImageResource(R.drawable.ico_news_p);
                break;
            }
        }

        // The click goes to checkSele, which swaps this icon directly without refreshing the list.
        img_sys_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSele((ImageView) v, item);
            }
        });
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, item);
                }
            }
        });

    }

    /**
     *切换一个条目的选择状态
     * @param imageView 图标
     * @param messageBean 检查的类容
     */
    private void checkSele(ImageView imageView, MessageBean messageBean){

        // Removes the first entry with a matching id and shows the unchecked icon. If none
        // matches, it shows the checked icon and adds a clone.
        for(int i=0;i<seleBean.size();i++){
            if(messageBean.getMessage_id().equals(seleBean.get(i).getMessage_id())){
                seleBean.remove(i);
                imageView.setImageResource(R.drawable.ico_news_n);
                return;
            }

        }
        imageView.setImageResource(R.drawable.ico_news_p);
        try {
            seleBean.add(messageBean.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }


    }



}
