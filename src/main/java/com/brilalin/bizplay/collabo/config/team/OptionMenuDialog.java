/*
 * Shows a titled list of choices in a new AlertDialog and reports the tapped index, with the id
 * given to that call, to one listener. The listener field is read when an item is tapped, so it
 * may be registered after the menu is shown. showMenu uses a plain list, which closes on a tap;
 * showMenuWithSelection pre-checks one row.
 */
package com.brilalin.bizplay.collabo.config.team;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class OptionMenuDialog extends AlertDialog.Builder {

    private Context      context;
    private OnMenuItemSelectedListener menuListener;
    private int          menuId;
    private String       menuTitle;

    public interface OnMenuItemSelectedListener {

        public void onMenuItemSelected( int menuId, int index );

    }

    public OptionMenuDialog( Context context ) {

        super( context );
        this.context = context;
        this.menuTitle = "";

    }

    public void setMenuTitle( String title ) {

        this.menuTitle = title;

    }

    public void setOnMenuItemSelectedListener( OnMenuItemSelectedListener menuListener ) {

        this.menuListener = menuListener;

    }

    public void showMenu( final int id, String... menuList ) {

        // A null or empty list shows nothing and never calls the listener.
        if( menuList == null || menuList.length <= 0 ) {
            return;
        }

        this.menuId = id;
        AlertDialog.Builder adb = new AlertDialog.Builder( context );
        adb.setTitle( menuTitle );
        adb.setItems( menuList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                if( menuListener != null ) {
                    // Passes the id given to this call, so each menu's id is independent of the
                    // menuId field.
                    menuListener.onMenuItemSelected( id, which );
                }
            }
        });

        AlertDialog ad = adb.show();
        // Lets a tap outside the dialog cancel it without any callback.
        ad.setCanceledOnTouchOutside( true );

    }

    public void showMenuWithSelection( final int id, int selection, String... menuList ) {

        if( menuList == null || menuList.length <= 0 ) {
            return;
        }

        this.menuId = id;
        AlertDialog.Builder adb = new AlertDialog.Builder( context );
        adb.setTitle( menuTitle );
        adb.setSingleChoiceItems( menuList, selection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                if( menuListener != null ) {
                    menuListener.onMenuItemSelected( id, which );
                    // Single-choice rows don't close the dialog on their own, hence the explicit
                    // dismiss.
                    dialog.dismiss();
                }
            }
        });

        AlertDialog ad = adb.show();
        ad.setCanceledOnTouchOutside( true );

    }

}
