package com.brilalin.bizplay.collabo.config.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_U002_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONArray;

/**
 * The user's own profile in MyProfileActivity: photo, name, slogan, company, department,
 * position, company phone and e-mail from COLABO2_USER_PRFL_R002. A tapped row opens
 * MyProfileUpdateFragment for that field; the photo opens the activity's photo options.
 */
public class MyProfileViewFragment extends BaseFragment implements BizInterface {

    private TX_COLABO2_USER_PRFL_R002_RES profile;

    public MyProfileViewFragment() {
        setTitle("MyProfileViewFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_profile_view_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        ((MyProfileActivity) getActivity()).getToolbar().setTitle(R.string.config_my_profile);
        ((MyProfileActivity) getActivity()).getToolbar().findViewById(R.id.btn_Complete)
                .setVisibility(getActivity().getIntent().hasExtra("GO_MAIN") ? View.VISIBLE : View.GONE);
        loadProfilePhoto();
        requestProfile();
    }

    public void requestProfile() {
        msgTrSend("COLABO2_USER_PRFL_R002");
    }

    /** Shows the stored photo, or the placeholder when there is none. */
    public void loadProfilePhoto() {
        ImageView photo = (ImageView) findView(R.id.iv_ProfilePhoto);
        if (photo == null) return;
        Glide.with(this).load(BizPref.Config.getProfilePhoto(getActivity())).transform(new CircleTransform(getActivity()))
                .placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(photo);
    }

    /** A row of the layout was tapped: the photo offers its options, a field opens its editor. */
    public void onItemClick(View view) {
        if (view.getId() == R.id.iv_ProfilePhoto) {
            ((MyProfileActivity) getActivity()).showPhotoOptionsDialog();
            return;
        }
        if (profile == null) return;
        try {
            Bundle args = new Bundle();
            String keyboard = "text";
            int label;
            String value;
            String value2 = "";
            int id = view.getId();
            if (id == R.id.ll_ProfileName) { label = R.string.text_name; value = profile.getFlnm(); }
            else if (id == R.id.ll_ProfileSlogan) { label = R.string.text_slogan; value = profile.getSlgn(); }
            else if (id == R.id.ll_ProfileCompany) { label = R.string.text_company_name; value = profile.getCmnm(); }
            else if (id == R.id.ll_ProfileDept) { label = R.string.text_dept_name; value = profile.getDvsnNm(); }
            else if (id == R.id.ll_ProfilePosition) { label = R.string.text_position_name; value = profile.getJbclNm(); }
            else if (id == R.id.ll_ProfileEmail) { label = R.string.text_email; value = profile.getEml(); }
            else if (id == R.id.ll_ProfileCompanyTel) {
                label = R.string.text_company_telno; value = profile.getCmpnTlphNo();
                value2 = profile.getCmpnTlphNtnlCd(); keyboard = "phone";
            } else return;
            args.putString("field_name", getString(label));
            args.putInt("max_length", 50);
            args.putString("keyboard_type", keyboard);
            args.putString("value", value);
            args.putString("value2", value2);
            MyProfileUpdateFragment update = new MyProfileUpdateFragment();
            update.setArguments(args);
            showFragmentWithStack(getActivity(), update, true);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    private void setText(int id, String value) {
        TextView view = (TextView) findView(id);
        if (view != null) view.setText(value);
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            ComTran comTran = new ComTran(getActivity(), this);
            if ("COLABO2_USER_PRFL_R002".equals(trCode)) {
                TX_COLABO2_USER_PRFL_R002_REQ req = new TX_COLABO2_USER_PRFL_R002_REQ(getActivity(), trCode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setSrchUserId(BizPref.Config.getUserId(getActivity()));
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            } else if ("COLABO2_USER_PRFL_U002".equals(trCode)) {
                // the photo's delete: an empty image list
                TX_COLABO2_USER_PRFL_U002_REQ req = new TX_COLABO2_USER_PRFL_U002_REQ(getActivity(), trCode);
                req.setUserId(BizPref.Config.getUserId(getActivity()));
                req.setRegistrationTime(BizPref.Config.getRegisterDateTime(getActivity()));
                req.setImgFileRec(new JSONArray());
                comTran.requestTranWithFlag(trCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        try {
            if ("COLABO2_USER_PRFL_R002".equals(trCode)) {
                profile = new TX_COLABO2_USER_PRFL_R002_RES(getActivity(), data, trCode);
                BizPref.Config.setProfilePhoto(getActivity(), profile.getPrflPhtg());
                setText(R.id.tv_ProfileName, profile.getFlnm());
                setText(R.id.tv_ProfileSlogan, profile.getSlgn());
                setText(R.id.tv_ProfileCompany, profile.getCmnm());
                setText(R.id.tv_ProfileDept, profile.getDvsnNm());
                setText(R.id.tv_ProfilePosition, profile.getJbclNm());
                setText(R.id.tv_ProfileCompanyTel, profile.getCmpnTlphNo());
                setText(R.id.tv_ProfileEmail, profile.getEml());
                loadProfilePhoto();
            } else if ("COLABO2_USER_PRFL_U002".equals(trCode)) {
                BizPref.Config.setProfilePhoto(getActivity(), "");
                loadProfilePhoto();
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trCode) {
    }

    @Override
    public void msgTrCancel(String trCode) {
    }
}
