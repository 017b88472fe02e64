/*
 * A Toast subclass that shows one message in a custom layout pinned to the top of the screen.
 * showMessage inflates comm_push_toast and puts the text in it. applyAndShow then sets position,
 * duration and view on this same toast before showing it.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;

public class PushToast extends Toast {
	
	private Context context;
	public PushToast(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 공통 설정
	 * @param toast
	 * @param toastView
	 * @param delay 디스플레이 딜레이(상수값으로 사용)
	 */
	private void applyAndShow(Toast toast,View toastView,int delay){
		toast.setGravity(Gravity.TOP, 0, 0);
		// The value goes straight to setDuration, so callers pass one of the Toast duration
		// constants rather than a count of milliseconds.
		toast.setDuration(delay);
		toast.setView(toastView);
		toast.show();
	}
	
	
	/**
	 * 간단한 메세지 출력
	 * @param message
	 */
	public void showMessage(String message,int delayOption){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflater.inflate(R.layout.comm_push_toast, null);
		TextView tv_toastMessage = toastView.findViewById(R.id.tv_Message);
		tv_toastMessage.setText(message);
		applyAndShow(this,toastView,delayOption);
	}
}
