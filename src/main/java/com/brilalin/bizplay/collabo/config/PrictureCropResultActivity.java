/*
 * Previews a cropped picture and, when the send button is tapped, uploads it as the user's profile
 * photo. The activity is its own BizInterface: msgTrSend builds the "b2bccstm39" request from the
 * intent's image URI and sends it through ComTran. The reply comes back to msgTrRecv, which stores
 * the returned image URL as the profile photo, sets RESULT_OK and closes the screen.
 */
package com.brilalin.bizplay.collabo.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm39_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm39_RES;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;

public class PrictureCropResultActivity extends BaseActivity implements BizInterface {

    /**
     * The cancel and error callbacks do nothing, so the screen stays open with no result set and
     * the send button can be tapped again.
     */
    public void msgTrCancel( String serviceId ) { }
    public void msgTrError( String serviceId ) { }

    public void msgTrRecv( String msgId, Object resultObject )
    {
        try
        {
            // Replies for any other message id are ignored.
            if ( msgId.equals( "b2bccstm39" ) )
            {
                TX_b2bccstm39_RES tranInfo = new TX_b2bccstm39_RES(this, resultObject, msgId);
                BizPref.Config.setProfilePhoto(this, tranInfo.getImgUrl());
                setResult(RESULT_OK);
                PrictureCropResultActivity.this.finish();
            }
        }
        catch ( Exception e )
        {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    public void msgTrSend( String msgId )
    {
        try
        {
            if ( msgId.equals( "b2bccstm39" ) )
            {
                Uri imageUri = getIntent().getData();

                // Only a file: URI is uploaded; a missing URI or any other scheme returns quietly
                // and sends nothing.
                if(imageUri == null || !imageUri.getScheme().equals("file")){
                    return;
                }

                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                String base64ImageStr = PictureUtil.getBase64EncodeByBitmap(mBitmap);

                TX_b2bccstm39_REQ tranInfo = new TX_b2bccstm39_REQ(this, msgId);

                tranInfo.setUserId(BizPref.Config.getUserId(this));
                tranInfo.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                tranInfo.setChnlId(BizPref.Config.getChannelId(this));
                tranInfo.setPtlId(BizPref.Config.getPtlId(this));
                tranInfo.setUseInttId(BizPref.Config.getUseInttId(this));
                tranInfo.setImgFile(base64ImageStr);
                // The upload name is the current date-time from Convert.ComDate followed by
                // "_thum.png", and the stored profile photo value is sent as the original name.
                tranInfo.setImgNm(Convert.ComDate.currDateTime() + "_thum.png");
                tranInfo.setOrgImgNm(BizPref.Config.getProfilePhoto(this));

                // Passing this as the callback routes the reply to msgTrRecv above;
                // requestLongService sends the request to the configured gateway URL.
                ComTran comTran = new ComTran(this, this);
                comTran.requestLongService(BizPref.Config.getGatewayUrl(this), "b2bccstm39", tranInfo.getSendMessage(), true);
            }
        }
        catch ( Exception e )
        {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_picture_crop_result);

        ImageView previewImageView = findViewById(R.id.image_view_preview);
        // The same intent URI is shown here and read again by msgTrSend, so the previewed picture
        // is the one that gets uploaded.
        previewImageView.setImageURI(getIntent().getData());

        //CROP 된 사진의 크기 정보만 읽는다
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(getIntent().getData().getPath()).getAbsolutePath(), option);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The button calls msgTrSend with the one message id it handles.
        findViewById(R.id.btn_Send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgTrSend("b2bccstm39");
            }
        });
    }
}
