/*
 * Word tiles for building a sentence. loadView lays out one clickable TextView per string in a
 * centred flow, and each click moves a tile by animated translation between its pool position and
 * the next free slot of the answer. viewTracker keeps the placed tiles in answer order. FlyInfo
 * computes target positions from that list, and when a tile is taken back it removes the tile and
 * returns new targets for the tiles after it. The listener hears when every tile is placed and
 * when one tile is taken back from a full answer.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.utils.Player;

public class FlyView extends FlowLayout {

    public static final int FLY_UP=2;
    public static final int FLY_DOWN=3;
    boolean enable;
    List<View> viewTracker;

    OnFlyListener onFlyListener=null;

    public FlyView(Context context) {
        super(context);
        myInit(null);
    }

    public FlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        myInit(attrs);
    }

    public FlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        myInit(attrs);
    }

    private void myInit(AttributeSet attrs){
        viewTracker=new ArrayList<>();
        this.gravityCenter=true;
        this.flowInfo.spaceContainer=SPACE_CONTAINER;
        this.enable=true;
    }

    public void loadView(List<String> arr) {

        removeAllViews();
        refreshLayout();

        viewTracker.clear();

        Log.d("Test",String.valueOf(arr.size()));

        LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN);

        for(int i=0;i<arr.size();i++){
            TextView view=new TextView(getContext());
            view.setText(arr.get(i));
            view.setTextColor(Color.WHITE);
            view.setPadding(TEXT_PADDING, TEXT_PADDING, TEXT_PADDING, TEXT_PADDING);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);

            // The tag holds the tile's next move: FLY_UP while it sits in the pool, FLY_DOWN once
            // it is placed.
            view.setTag(FLY_UP);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!enable)
                        return;
                    if(v.getTag().equals(FLY_UP)) {
                        v.setTag(FLY_DOWN);
                        onFlyUpClick(v);
                        // onFillAll fires only when the tracker holds as many tiles as there are
                        // strings, passing the words joined by single spaces.
                        if(onFlyListener!=null&&viewTracker.size()==arr.size()){
                            onFlyListener.onFillAll(getResult());
                        }
                    }
                    else{
                        v.setTag(FLY_UP);
                        onFlyBackClick(v);
                        // onPopLast fires only when a full answer loses one tile, not on later
                        // removals.
                        if(onFlyListener!=null&&viewTracker.size()==arr.size()-1){
                            onFlyListener.onPopLast();
                        }
                    }
                    Player.getIns(getContext()).start(R.raw.sound_button);
                }
            });
            view.setBackgroundResource(R.drawable.box_fly);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    private void onFlyBackClick(View view) {
        // Setting the translation back to zero returns the tile to its own laid-out pool position.
        view.animate().translationX(0).translationY(0);
        FlyInfo.with(this,viewTracker);
        // FlyInfo holds a reference to viewTracker itself, so this call also removes the tile from
        // it.
        List<FlyInfo.FlyObject> flyObjects=FlyInfo.getListFlyObjectPushUp(view);
        for (FlyInfo.FlyObject o:flyObjects){
            flyToLocation(o.view,o.vector);
        }
    }

    private void onFlyUpClick(View v) {
        // The target is computed before v is added, so v lands right after the tiles already
        // placed.
        FlyInfo.with(this,viewTracker);
        flyToLocation(v,FlyInfo.getDistanceUp(v));
        viewTracker.add(v);
    }

    private void flyToLocation(View v,Vector vector){
        // translationXBy and translationYBy add the offset to any translation the tile already
        // has, and bringToFront keeps the tile drawn above the other tiles.
        Vector fly=vector.getDistance(new Vector(v));
        v.bringToFront();
        v.animate().translationXBy(fly.x).translationYBy(fly.y);
    }

    public String getResult(){
        // An empty tracker gives an empty string; trim drops the trailing space.
        String s="";
        for(View v:viewTracker){
            s+=((TextView)v).getText()+" ";
        }
        return s.trim();
    }

    public List<String> getArrResult(){
        List<String> arr=new ArrayList<>();
        for(View v:viewTracker){
            arr.add(((TextView)v).getText().toString());
        }
        return arr;
    }

    public void setOnFlyListener(OnFlyListener onFlyListener){
        this.onFlyListener=onFlyListener;
    }

    public interface OnFlyListener{
        void onFillAll(String result);
        void onPopLast();
    }


}
