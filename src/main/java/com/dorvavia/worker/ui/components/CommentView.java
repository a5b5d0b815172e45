/*
 * Builds one review entry from an EvalBean during construction. It inflates the layout into
 * itself, then fills the name, number, comment and time texts and sets a row of five level icons.
 * All of this happens once in initViews, so later changes to the bean are not shown.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.EvalBean;

/**
 * 评论View
 */
public class CommentView extends LinearLayout {
    private Context context;
    /**
     * Read only while initViews runs in the constructor.
     */
    private EvalBean data;

    private TextView tv_name;
    private TextView tv_num;
    private TextView tv_comment;
    private TextView tv_time;
    private ImageView img_level1;
    private ImageView img_level2;
    private ImageView img_level3;
    private ImageView img_level4;
    private ImageView img_level5;

    public CommentView(Context context, EvalBean data) {
        super(context);
        this.context = context;
        this.data = data;
        initViews();

    }

    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_comment, this,true);

        tv_name=view.findViewById(R.id.tv_name);
        tv_num=view.findViewById(R.id.tv_num);
        tv_comment=view.findViewById(R.id.tv_comment);
        tv_time=view.findViewById(R.id.tv_time);
        img_level1=view.findViewById(R.id.img_level1);
        img_level2=view.findViewById(R.id.img_level2);
        img_level3=view.findViewById(R.id.img_level3);
        img_level4=view.findViewById(R.id.img_level4);
        img_level5=view.findViewById(R.id.img_level5);

        tv_name.setText(data.getName());

        tv_num.setText(data.getProduct_number());

        try {
            // The span covers everything after the evaluation content in color #00000000, whose zero
            // alpha makes that part fully transparent. If building it throws, for example when a
            // null evaluation content makes length() fail, the evaluation content is shown instead.
            String text = data.getEval_content()+data.getEval_time()+"   ";
            SpannableString spanString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan( Color.parseColor("#00000000"));
            // The span starts at the content's length. With 4 characters of content and a
            // 10-character time, characters 4 to 17 (the time plus three spaces) are transparent.
            // Transparent text still takes layout space, so the comment keeps empty room that
            // width wide at its end.
            spanString.setSpan(span, data.getEval_content().length(),spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_comment.setText(spanString);
        } catch (Exception e) {
            tv_comment.setText(data.getEval_content());
        }

        tv_time.setText(data.getEval_time());

        try {
            // Integer.valueOf throws NumberFormatException on a null or non-numeric level; the
            // empty catch then leaves the icons as the layout defines them.
            int level=Integer.valueOf(data.getEval_level());

            // Level n shows ico_level1 on the first n icons and ico_level2 on the rest; 3 gives
            // three ico_level1 then two ico_level2. Values above 4, and negative values, reach the
            // last branch and set all five to ico_level1.
            if(level==0){
                img_level1.setImageResource(R.drawable.ico_level2);
                img_level2.setImageResource(R.drawable.ico_level2);
                img_level3.setImageResource(R.drawable.ico_level2);
                img_level4.setImageResource(R.drawable.ico_level2);
                img_level5.setImageResource(R.drawable.ico_level2);

            }else if(level==1){
                img_level1.setImageResource(R.drawable.ico_level1);
                img_level2.setImageResource(R.drawable.ico_level2);
                img_level3.setImageResource(R.drawable.ico_level2);
                img_level4.setImageResource(R.drawable.ico_level2);
                img_level5.setImageResource(R.drawable.ico_level2);

            }else if(level==2){
                img_level1.setImageResource(R.drawable.ico_level1);
                img_level2.setImageResource(R.drawable.ico_level1);
                img_level3.setImageResource(R.drawable.ico_level2);
                img_level4.setImageResource(R.drawable.ico_level2);
                img_level5.setImageResource(R.drawable.ico_level2);

            }else if(level==3){
                img_level1.setImageResource(R.drawable.ico_level1);
                img_level2.setImageResource(R.drawable.ico_level1);
                img_level3.setImageResource(R.drawable.ico_level1);
                img_level4.setImageResource(R.drawable.ico_level2);
                img_level5.setImageResource(R.drawable.ico_level2);

            }else if(level==4){
                img_level1.setImageResource(R.drawable.ico_level1);
                img_level2.setImageResource(R.drawable.ico_level1);
                img_level3.setImageResource(R.drawable.ico_level1);
                img_level4.setImageResource(R.drawable.ico_level1);
                img_level5.setImageResource(R.drawable.ico_level2);

            }else {
                img_level1.setImageResource(R.drawable.ico_level1);
                img_level2.setImageResource(R.drawable.ico_level1);
                img_level3.setImageResource(R.drawable.ico_level1);
                img_level4.setImageResource(R.drawable.ico_level1);
                img_level5.setImageResource(R.drawable.ico_level1);

            }
        } catch (Exception e) {

        }

    }
}
