/*
 * Computes a wrapping, left-to-right layout for the children of one ViewGroup from their measured
 * sizes and margins. getTable walks the children in order and skips GONE ones. It places each
 * child as a Col either after the previous child on the same Row or at the start of a new Row
 * below it. Table, Row and Col are inner classes, so they read viewGroup and spaceContainer
 * directly. Children must already be measured, because Col copies the measured width and height
 * when it is built. spaceContainer pushes the first row down by that many pixels below the top
 * padding.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowInfo {

    public int spaceContainer=0;
    ViewGroup viewGroup;

    public FlowInfo(ViewGroup viewGroup) {
        this.viewGroup=viewGroup;
    }

    /**
     * A child wraps when the previous child's right edge, plus this child's width with margins,
     * plus the right padding would exceed width; an exact fit stays on the row. With width 400,
     * right padding 0, a previous edge at 250 and a child 160 wide, 410 > 400, so the child starts
     * a new row at the left padding.
     */
    public Table getTable(int width) {
        Table table=new Table();
        Col previousCol=null;
        for(int i=0;i<viewGroup.getChildCount();i++){
            Col col=new Col(i);
            if(col.isGone()){
                continue;
            }
            Row row=null;

            // previousCol is null only for the first visible child, which opens the first row at
            // the top-left padding corner.
            if(previousCol==null){
                row=table.newRow();
                col.loadDefault();
            }else if(previousCol.getLocalWideWidth()+col.getWideWidth()+viewGroup.getPaddingRight()>width){
                col.xPos=viewGroup.getPaddingLeft();
                // The new row starts below the tallest child of the previous row.
                for (Col c:previousCol.row) col.yPos=Math.max(col.yPos,c.getLocalLineHeight());
                row=table.newRow();
            }else{
                // On the same row, a child starts at the previous child's right edge including its
                // right margin, and shares its top.
                col.xPos=previousCol.getLocalWideWidth();
                col.yPos=previousCol.yPos;
                row=table.getLastRow();
            }
            row.add(col);
            // This back-link lets the next child scan the whole row for the tallest bottom edge
            // when it wraps.
            col.row=row;
            previousCol=col;
        }
        return table;
    }

    public class Table extends ArrayList<Row>{
        public Row newRow(){
            Row row= new Row();
            add(row);
            return row;
        }
        /**
         * On an empty table this creates and adds an empty row, so callers always get a row back.
         */
        public Row getLastRow(){
            Row row;
            if(size()>0){
                row=get(size()-1);
            }else{
                row=new Row();
                add(row);
            }
            return row;
        }
        /**
         * Bottom edge of the tallest child in the last row, so it includes top padding and
         * spaceContainer but not bottom padding; 0 with no visible children.
         */
        public int getHeight(){
            Row row=getLastRow();
            int height=0;
            for (Col col:row) height=Math.max(height,col.getLocalLineHeight());
            return height;
        }
    }

    public class Row extends ArrayList<Col>{
        /**
         * Right edge of the row's last child, margins included; FlowLayout uses it to centre the
         * row.
         */
        public int getSpace(){
            Col col=getColLast();
            return col.getLocalWideWidth();
        }
        public Col getColLast(){
            return size()>0?get(size()-1):null;
        }
        public int getHeight(){
            return get(0).getLineHeight();
        }
    }

    public class Col{
        int xPos;
        int yPos;
        int width,height;
        View view;
        int marginTop,marginBottom,marginLeft,marginRight;
        public Row row;
        public Col(int index){

            this.view=viewGroup.getChildAt(index);
            this.width=view.getMeasuredWidth();
            this.height=view.getMeasuredHeight();

            // Children whose layout params carry no margins are treated as having zero margins.
            if(view.getLayoutParams()!=null&&view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginTop=params.topMargin;
                marginBottom=params.bottomMargin;
                marginLeft=params.leftMargin;
                marginRight=params.rightMargin;
            }else{
                marginTop=0;
                marginBottom=0;
                marginLeft=0;
                marginRight=0;
            }
        }
        public void loadDefault(){
            xPos=viewGroup.getPaddingLeft();
            yPos=viewGroup.getPaddingTop()+spaceContainer;
        }
        public int getLineHeight(){
            return marginTop+height+marginBottom;
        }

        public int getWideWidth() {
            return marginLeft+width+marginRight;
        }
        public int getLocalLineHeight(){
            return yPos+getLineHeight();
        }

        public int getLocalWideWidth() {
            return xPos+getWideWidth();
        }

        public boolean isGone() {
            return view.getVisibility()==View.GONE;
        }
    }
}
