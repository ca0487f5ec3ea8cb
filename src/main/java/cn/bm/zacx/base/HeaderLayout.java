/*
 * Vertical container that stacks a title bar, inflated from layout_title, above a content layout
 * that fills the rest. The left and right slots each show either a text or an icon: setting a
 * side's icon hides that side's text, and empty side text hides the text view.
 */
package cn.bm.zacx.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bm.zacx.R;

/**
 * 关于header的实现
 */
public class HeaderLayout extends LinearLayout {
    
    public TextView headerText;

    public TextView leftText;

    public TextView rightText;

    public ImageView leftIcon;

    public ImageView rightIcon;

    private View headerView;

    /**
     * header构造
     *
     * @param context  上下文
     * @param layoutId 布局id
     * @param mode     header类型
     */
    public HeaderLayout(Context context, int layoutId, int mode) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header bar is added before the content, which is why it sits on top.
        setHeaderBar(inflater);
        // Inflated without a parent, so the content root's own layout params are dropped and
        // replaced by MATCH_PARENT on both axes.
        View view = inflater.inflate(layoutId, null);
        this.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT));
    }

    /**
     * 对应setHeaderText()属性，设置title文字
     *
     * @param headerText title文字
     */
    public TextView setHeaderText(String headerText) {
        // Empty or null text leaves the current title and its visibility unchanged, unlike the
        // side text setters, which hide their view.
        if (!TextUtils.isEmpty(headerText)) {
            this.headerText.setVisibility(View.VISIBLE);
            this.headerText.setText(headerText);
        }
        return this.headerText;
    }

    /**
     * 对应setLeftText()属性，设置左侧text文字
     *
     * @param leftText title文字
     */
    public TextView setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            this.leftText.setVisibility(View.VISIBLE);
            this.leftText.setText(leftText);
        } else {
            this.leftText.setVisibility(View.GONE);
        }
        return this.leftText;
    }

    /**
     * 对应setRightText()属性，设置右侧text文字
     *
     * @param rightText title文字
     */
    public TextView setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(rightText);
        } else {
            this.rightText.setVisibility(View.GONE);
        }
        return this.rightText;
    }

    /**
     * 设置左侧图标
     *
     * @param leftId drawable id
     */
    public ImageView setLeftIcon(int leftId) {
        // Hiding the text first keeps the left slot showing only the icon.
        this.leftText.setVisibility(View.GONE);
        this.leftIcon.setVisibility(View.VISIBLE);
        this.leftIcon.setImageResource(leftId);
        return this.leftIcon;
    }

    /**
     * 设置右侧图标
     *
     * @param rightId drawable id
     */
    public ImageView setRightIcon(int rightId) {
        this.rightText.setVisibility(View.GONE);
        this.rightIcon.setVisibility(View.VISIBLE);
        this.rightIcon.setImageResource(rightId);
        return this.rightIcon;
    }

    /**
     * 构造header Bar的布局
     *
     */
    protected void setHeaderBar(LayoutInflater inflater) {
        // Inflated against this layout without attaching, so its XML layout params apply when
        // addView adds it.
        headerView = inflater.inflate(R.layout.layout_title, this, false);
        headerText = (TextView) headerView.findViewById(R.id.tv_header);
        leftText = (TextView) headerView.findViewById(R.id.tv_title_left);
        rightText = (TextView) headerView.findViewById(R.id.tv_title_right);
        leftIcon = (ImageView) headerView.findViewById(R.id.iv_title_left);
        rightIcon = (ImageView) headerView.findViewById(R.id.iv_title_right);
        // Starts with the right text, left text and right icon hidden; the title and left icon
        // keep the visibility set in the layout file.
        rightText.setVisibility(View.GONE);
        leftText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        this.addView(headerView);
    }
}
