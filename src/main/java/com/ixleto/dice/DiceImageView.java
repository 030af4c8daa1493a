/*
 * Image view for one die that also holds its face value, whether it is fixed, and a fix position,
 * reset by init to not fixed, -1 and 0.
 */
package com.ixleto.dice;

/**
 * 这个是骰子的点数的一个基本信息的类
 */
public class DiceImageView extends android.support.v7.widget.AppCompatImageView {


    private boolean fixed;
    /**
     * Starts as -1 and changes only through setFix_position.
     */
    private int fixPosition;
    private int dianshu;

    public DiceImageView(android.content.Context context) {
        super(context);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        fixed = false;
        fixPosition = -1;
        dianshu = 0;
    }

    /**
     * 记忆固定的逻辑判断是使用到的
     */
    public boolean isFixed() {
        return fixed;
    }

    @Override
    public String toString() {
        return "DiceImageView{" +
                "is_fixed=" + fixed +
                ", fix_position=" + fixPosition +
                ", dianshu=" + dianshu +
                '}';
    }

    public int getDianshu() {
        return dianshu;
    }

    public int getFix_position() {
        return fixPosition;
    }

    public void setDianshu(int dianshu) {
        this.dianshu = dianshu;
    }

    public void setFix_position(int fix_position) {
        this.fixPosition = fix_position;
    }

    /**
     * DiceSelectListener flips this in step with adding or removing the highlight kept in the
     * view's tag.
     */
    public void setIs_fixed(boolean is_fixed) {
        this.fixed = is_fixed;
    }
}
