/*
 * Wraps text to the given width by asking the TextView's Paint how many characters fit on each
 * line. If text is left over after two lines, two characters are cut and "..." is added. For
 * example, with 10 characters per line, 25 characters give 10, a newline, 8, then "...".
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.graphics.Paint;
import android.widget.TextView;

public final class CharacterWrapUtils
{
    /**
     * 주어진 너비로 최대 두 줄까지 줄바꿈하고, 잘리는 경우 말줄임표를 붙임
     */
    public static String wrapWithEllipsis(TextView tv, String t, float width) {

        String str = "";

        Paint paint = tv.getPaint();

        int iWidth = (int) width;

        int nSize = paint.breakText(t, true, iWidth, null);

        str = t.substring(0, nSize);

        int i = 1;
        while (true) {
            t = t.substring(nSize, t.length());
            if (t.length() == 0){
                break;
            }

            if (++i == 3) {
                str = str.substring(0, Math.max(0, str.length() - 2));
                str = str + "...";
                break;
            }

            nSize = paint.breakText(t, true, iWidth, null);
            str = str + "\n" + t.substring(0, nSize);
        }


        return str;
    }
}
