/*
 * Places a divider drawable against one edge of a child, just outside its margins, by setting the
 * drawable's bounds from the child's edges, margins and intrinsic size and drawing it; each call
 * overwrites the bounds, so one drawable serves every child.
 */
package ui.layout.decor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a divider drawable next to a child view, taking the child's margins into account.
 */
public class MarginDecorDrawer {




    /**
     * E.g. child left 100, right 300, bottom 200, all margins 8, divider 4 wide and 2 high gives
     * bounds 88,208,312,210.
     */
    public static void drawBottomSpanning(Canvas c, Drawable divider, View v,ViewGroup.MarginLayoutParams mLp){


        // widened by the divider's width on both sides
        int left = v.getLeft() - mLp.leftMargin-divider.getIntrinsicWidth();
        int right = v.getRight() + mLp.rightMargin+divider.getIntrinsicWidth();
        int top = v.getBottom() + mLp.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds( left,top,right, bottom);
        divider.draw(c);

    }


    /**
     * Same strip as drawBottomSpanning without the side widening; that example gives
     * 92,208,308,210 here.
     */
    public static void drawBottomInset(Canvas c, Drawable divider, View v,ViewGroup.MarginLayoutParams mLp){

        int left = v.getLeft() - mLp.leftMargin;
        int right = v.getRight() + mLp.rightMargin;
        int top = v.getBottom() + mLp.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds( left,top,right, bottom);
        divider.draw(c);

    }






    /**
     * Vertical strip ending at the left margin edge, extended by the divider height above and
     * below; child top 50, bottom 150, left 100, margins 8, divider 4 by 2 gives 88,40,92,160.
     */
    public static void drawLeftSpanning(Canvas c, Drawable divider, View child,ViewGroup.MarginLayoutParams mLp){

        final int top = child.getTop() - mLp.topMargin -divider.getIntrinsicHeight();
        final int bottom = child.getBottom() + mLp.bottomMargin+ divider.getIntrinsicHeight();
        int left = child.getLeft() - mLp.leftMargin - divider.getIntrinsicWidth();
        int right = left+divider.getIntrinsicWidth();
        divider.setBounds( left,top,right, bottom);
        divider.draw(c);

    }




    /**
     * Mirror of drawLeftSpanning, starting at the right margin edge.
     */
    public static void drawRightSpanning(Canvas c, Drawable divider, View child,ViewGroup.MarginLayoutParams mLp){

        final int top = child.getTop() - mLp.topMargin-divider.getIntrinsicHeight();
        final int bottom = child.getBottom() + mLp.bottomMargin+ divider.getIntrinsicHeight();
        int left = child.getRight() + mLp.rightMargin ;
        int right = left+divider.getIntrinsicWidth();
        divider.setBounds( left,top,right, bottom);
        divider.draw(c);

    }



}
