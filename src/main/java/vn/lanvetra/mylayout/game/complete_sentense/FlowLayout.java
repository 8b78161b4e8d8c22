/*
 * FrameLayout that places its children in wrapped rows computed by FlowInfo, optionally centring
 * each row horizontally. Measurement takes the full offered width and a height from the flow
 * table. Layout runs once per refreshLayout() call rather than on every layout pass.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlowLayout extends FrameLayout {

    protected boolean gravityCenter=false;
    boolean refreshLayout=true;

    protected FlowInfo flowInfo;

    public static int SPACE_CONTAINER=300;
    public static int CHILD_MARGIN=5;
    public static int TEXT_PADDING=8;
    public static int TEXT_SIZE=16;

    FlowInfo.Table table;

    public FlowLayout(Context context) {
        super(context);
        onInit();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInit();
    }

    protected void onInit() {
        flowInfo=new FlowInfo(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures every child first, which FlowInfo needs because it reads their
        // measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=MeasureSpec.getSize(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);
        int widthWrapContent=width;
        int heightWrapContent=flowInfo.getTable(widthWrapContent).getHeight();
        // Height is the content height when the height is unbounded, or when it is capped and the
        // content is smaller; in every other case, EXACTLY included, the offered height is used.
        setMeasuredDimension(widthWrapContent,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                && heightWrapContent<height)?heightWrapContent:height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After the first pass the flag stays false. Later layout passes, such as the one
        // bringToFront requests, therefore leave children where they are until refreshLayout() is
        // called again.
        if(!refreshLayout)
            return;
        refreshLayout=false;
        int width=right-left-1;
        table=flowInfo.getTable(width);

        FlowInfo.Row row;
        FlowInfo.Col col;

        for(int i=0;i<table.size();i++){
            row=table.get(i);
            int space=0;
            if(gravityCenter){
                // With a width of 500 and a row ending at 300, the row is shifted by 100.
                space=(right-left-row.getSpace())/2;
            }
            for(int u=0;u<row.size();u++){
                col=row.get(u);
                // Margins are added here because FlowInfo positions mark the outer corner of each
                // child's margin box.
                col.view.layout(
                        col.xPos+space+col.marginLeft,
                        col.yPos+col.marginTop,
                        col.xPos+space+col.marginLeft+col.width,
                        col.yPos+col.marginTop+col.height
                );
            }
        }
    }

    protected void refreshLayout(){
        refreshLayout=true;
    }
}
