/*
 * Runs a carrier billing charge through CgOp. doPay reads the order amount and hands it to pay on
 * the UI thread. pay binds a checking service, sends an install notice when a marker file is
 * missing, posts the init notification and asks the user to confirm. A confirmed charge reports
 * back through onSuccess or onFail, which post to handler for the toast and call payCallback.
 * onDestroy unbinds the service and closes the prompt.
 */
package com.drabelio.ddlesdk.singlepay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.bean.singlepay.PayCodeBean;
import com.yz.business.cg.CgListener;
import com.yz.business.cg.CgOp;
import com.yz.business.cg.CheckRunningProcessService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public class CgPlugin extends SuperPay implements CgListener {

	private Context mContext;
	private AlertDialog.Builder builder;
	private Dialog dialog;
	private CgOp cgOp = null;
	private ProgressDialog progressBar = null;

	/**
	 * A Handler made with no Looper uses the Looper of the thread that constructs CgPlugin. It
	 * dismisses the progress dialog before showing the result toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (progressBar != null && progressBar.isShowing()) {
				progressBar.dismiss();
			}

			String st = String.valueOf(msg.obj);
			// A failure text "type|msg" shows only msg: "60004" is five long, plus one separator,
			// so "60004|msg" shows "msg". A success text, the orders, shows whole.
			String errorString = String.valueOf(60004);
			if (st.startsWith(errorString)) {
				Toast.makeText(mContext,
						msg.obj.toString().subSequence(errorString.length() + 1, st.length()), Toast.LENGTH_LONG)
						.show();
			} else {
				// Another failure such as "1|no money" shows "no money". Text without '|' gives
				// indexOf -1, so substring(0) shows all of it.
				Toast.makeText(mContext, st.substring(st.indexOf('|') + 1), Toast.LENGTH_LONG).show();
			}
		}
	};

	boolean flag = true;

	public CgPlugin(Context context,String payment, String gameOrder,
			List<PayCodeBean> payCodeBeans, String notificationInit,
			String notificationResult, PayResultListener payResultListener) {
		super(payment, gameOrder, payCodeBeans, notificationInit,
				notificationResult, payResultListener);
		mContext=context;
	}

	@Override
	public void doPay() {
		try {
			String payMoney = getPayMoney();
			// A missing or empty amount reports "error" without showing any dialog.
			if (payMoney==null||payMoney.equals("")) {
				payCallback("error");
			} else {
				// The dialogs and toasts that pay creates need the UI thread.
				DDleSDK.getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						double money = Double.parseDouble(payMoney);
						// The cast truncates, so an amount of "6.5" charges 6.
						pay((int)money);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pay(final int money) {
		cgOp = CgOp.getInstance();
		bindService();

		// The marker file is written at the first pay, so installNotify runs again only if the
		// file is missing or empty.
		if (!readFileData("Crinson")) {
			writeFileData("Crinson", "Crinson");
			cgOp.installNotify(mContext);
		}
		 
		 // Sets payTime, which notificationResult later hashes. This runs before the dialog, so
		 // any payCallback below finds it set.
		 notificationInit();
		builder = new AlertDialog.Builder(mContext);
		builder.setMessage("是否立刻开始计费？");
		// Not cancelable, so the prompt closes only through "是" or "否", and each button leads to a
		// result.
		builder.setCancelable(false);
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cgOp.cg(mContext, CgPlugin.this, money, "0123456789");
				Toast.makeText(mContext, "正在进行" + money + "元计费", Toast.LENGTH_LONG).show();
				// Indeterminate and not cancelable; only handler dismisses it, once onSuccess or
				// onFail posts a message.
				progressBar = ProgressDialog.show(mContext, "请稍等...", "计费中，请稍等...", true, false);
				progressBar.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Consumes only the search key so it cannot act on the progress dialog;
						// other keys pass through.
						if (keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						}
						return false;
					}
				});
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				payCallback("error");
			}
		});

		// Kept so onDestroy can dismiss the prompt if it is still showing.
		dialog = builder.show();
	}

	public void onDestroy() {
		// Releases the binding that pay makes in bindService; without a pay there is none.
		if (cgOp != null) DDleSDK.getActivity().unbindService(serviceConnection);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onDebug(String msg) {
		System.out.println("++++++++++++++++++++++++___" + msg);
	}

	@Override
	public void onFail(int type, String msg) {
		System.out.println("计费失败: " + type +"|"+ msg);
		Message message = new Message();
		// Sent as "type|msg" so handler can recognise type 60004.
		message.obj = type +"|"+ msg; // 计费失败类型
		handler.sendMessage(message);
		// Together with the handler's toast, the failure text appears twice.
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		payCallback("error");
	}

	@Override
	public void onSuccess(String orders) {
		System.out.println("计费成功: " + orders);
		Message message = new Message();
		message.obj = orders;
		handler.sendMessage(message);
		payCallback("success");
	}

	/**
	 * MODE_PRIVATE replaces any earlier content. Errors are only printed, so a failed write leaves
	 * installNotify to run again at the next pay.
	 */
	public void writeFileData(String filename, String message) {
		try {
			FileOutputStream fout = DDleSDK.getActivity().openFileOutput(filename, Context.MODE_PRIVATE);
			byte[] bytes = message.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the file opens and reports more than zero bytes. A missing file throws, which
	 * is swallowed and gives false.
	 */
	public boolean readFileData(String filename) {
		boolean b = false;// 数据是否存在标记
		try {
			FileInputStream fin = DDleSDK.getActivity().openFileInput(filename);
			int length = fin.available();
			fin.close();
			if (length > 0) {
				b = true;
			}
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * Both callbacks are empty; the binding only keeps CheckRunningProcessService created while
	 * bound.
	 */
	ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
		}
	};

	private void bindService() {
		Log.v("bindService", "bindService---------------------0000");
		Intent i = new Intent(DDleSDK.getActivity(), CheckRunningProcessService.class);
		DDleSDK.getActivity().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
	}

}
