/*
 * A LinearLayout that draws its children and then covers them with a translucent black overlay
 * with rectangular holes cut out of it. Callers register holes with addHole. dispatchDraw builds
 * the overlay bitmap lazily at the view's current size. onLayout drops the bitmap so that the next
 * draw rebuilds it after every layout pass.
 */
package com.brilalin.bizplay.collabo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class RectangularHoleView extends LinearLayout {
    private Bitmap overlayBitmap;
    /**
     * Null until the first addHole. Rects are in this view's own coordinates because the overlay
     * is drawn at 0,0.
     */
    private ArrayList<Rect> holes;

    public RectangularHoleView(Context context) {
        super(context);
    }

    public RectangularHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RectangularHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 隙間追加
    public void addHole(Rect rect) {
        if(holes==null) {
            holes = new ArrayList<Rect>();
        }
        holes.add(rect);
    }

    // マスク用のビットマップを作成
    protected void createOverlayBitmap() {
        PrintLog.printSingleLog("sds", "createWindowFrame getWidth() >> " + getWidth()) ;
        PrintLog.printSingleLog("sds", "createWindowFrame etHeight() >> " + getHeight()) ;
        // ARGB_4444 keeps four bits per channel, which is enough for a flat translucent fill and
        // fully clear holes.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas overlayCanvas = new Canvas(overlayBitmap);

        // 四角を描画
        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // An alpha of 200 out of 255 makes the black fill about 78% opaque.
        paint.setAlpha(200);
        overlayCanvas.drawRect(outerRectangle, paint);
        // 四角を抜く
        paint.setColor(Color.TRANSPARENT);
        // With SRC_OUT the result alpha is the source alpha times one minus the destination alpha.
        // A transparent source gives zero, so each hole rect becomes fully clear in the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        if (holes != null) {
            for (int i = 0; i < holes.size(); i++) {
                overlayCanvas.drawRect(holes.get(i), paint);
            }
        }
    }

    // レイアウトと子Viewがdrawされた後に実行されるメソッド
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 子ViewがdrawされるViewGroup#dispatchDrawを呼び出した後にマスクのdrawをする
        super.dispatchDraw(canvas);

        // マスクをdraw
        if (overlayBitmap == null) {
            // The bitmap is rebuilt only when null, so holes added after it exists show only after
            // the next layout clears it.
            createOverlayBitmap();
        }

        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }


    @Override
    public boolean isInEditMode() {
        return true;
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Forces dispatchDraw to rebuild the overlay at the new width and height, since the old
        // bitmap may be the wrong size.
        overlayBitmap = null;
    }


}
