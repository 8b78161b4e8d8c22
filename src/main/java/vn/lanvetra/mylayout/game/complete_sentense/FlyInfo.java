package vn.lanvetra.mylayout.game.complete_sentense;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot calculations for tiles flying into the root. State is static and set by with(), so every
 * call works on the most recent root and list.
 */
public class FlyInfo {
    private static Vector rootPos;
    private static List<View> views;
    private static View viewRoot;

    /**
     * Keeps the caller's list itself; getListFlyObjectPushUp removes from it.
     */
    public static void with(View viewRoot,List views){
        FlyInfo.rootPos=new Vector(viewRoot);
        FlyInfo.views =views;
        FlyInfo.viewRoot =viewRoot;
    }

    /**
     * Target for childUp after all listed views. Walks the row: after each view, if the next one
     * (childUp after the last) would reach the root's right edge, moves to a new line one childUp
     * height lower. Root at 0, width 400, x 230, next unit 170: 400 reaches the edge, so it wraps;
     * an exact fit wraps too.
     */
    public static Vector getDistanceUp(View childUp){
        ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)childUp.getLayoutParams();

        int widthMargin=margin.leftMargin+ margin.rightMargin;
        int heightMargin=margin.topMargin+ margin.bottomMargin;

        int x=rootPos.x+ viewRoot.getPaddingLeft()+margin.leftMargin;
        int y=rootPos.y+ viewRoot.getPaddingTop()+margin.topMargin;

        for(int i=0;i< views.size();i++){
            x+= views.get(i).getMeasuredWidth()+widthMargin;
            int unit= childUp.getMeasuredWidth()+widthMargin;
            if(i+1< views.size()){
                unit= views.get(i+1).getMeasuredWidth()+widthMargin;
            }
            // next view does not fit: continue on a new line
            if(x+unit>= rootPos.x+ viewRoot.getMeasuredWidth()){
                x=rootPos.x+ viewRoot.getPaddingLeft()+margin.leftMargin;
                y+=childUp.getMeasuredHeight()+heightMargin;
            }
        }
        return new Vector(x,y);
    }

    /**
     * Same walk over only the views before childUp; a view not in the list gets the first slot.
     */
    public static Vector getDistancePush(View childUp){
        int index=views.indexOf(childUp);
        ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)childUp.getLayoutParams();

        int widthMargin=margin.leftMargin+ margin.rightMargin;
        int heightMargin=margin.topMargin+ margin.bottomMargin;

        int x=rootPos.x+ viewRoot.getPaddingLeft()+margin.leftMargin;
        int y=rootPos.y+ viewRoot.getPaddingTop()+margin.topMargin;

        for(int i=0;i<index;i++){
            x+= views.get(i).getMeasuredWidth()+widthMargin;
            int unit= childUp.getMeasuredWidth()+widthMargin;
            if(i+1< views.size()){
                unit= views.get(i+1).getMeasuredWidth()+widthMargin;
            }
            // next view does not fit: continue on a new line
            if(x+unit>= rootPos.x+ viewRoot.getMeasuredWidth()){
                x=rootPos.x+ viewRoot.getPaddingLeft()+margin.leftMargin;
                y+=childUp.getMeasuredHeight()+heightMargin;
            }
        }
        return new Vector(x,y);
    }

    /**
     * Removes view, then recomputes targets only for the views after it; earlier ones keep their
     * slots. view must be in the list.
     */
    public static List<FlyObject> getListFlyObjectPushUp(View view){
        List<FlyObject> flyObjects=new ArrayList<>();
        int index= views.indexOf(view);
        views.remove(view);
        for(int i=index;i< views.size();i++){
            View v= views.get(i);
            flyObjects.add(new FlyObject(getDistancePush(v),v));
        }
        return flyObjects;
    }

    public static class FlyObject{
        public Vector vector;
        public View view;

        public FlyObject(Vector vector, View view) {
            this.vector = vector;
            this.view = view;
        }
    }
}
