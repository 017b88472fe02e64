/*
 * Forwards a RectHoleView close to showBottomMenuCoachMark; detailView must be assigned before
 * onClose runs.
 */
package com.brilalin.bizplay.collabo.content;

import com.brilalin.bizplay.collabo.comm.ui.tipview.RectHoleView;

class DetailViewCloseListener implements RectHoleView.onRectHoleViewCloseListener
{
    DetailView detailView;

    @Override
    public void onClose()
    {
        detailView.showBottomMenuCoachMark();
    }
}
