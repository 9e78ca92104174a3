package com.bx.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.drabelio.ddlesdk.R;

import java.util.Map;

public class PayActivity extends Activity {
	
	/**
	 * Path of a "daoyou" folder under the external storage root; nothing here creates it.
	 */
	public String getInitDataDir()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath()+"/daoyou";
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final BXPay bxPay = new BXPay(this);
		final Button payButton = findViewById(R.id.btn);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bxPay.pay("0002", new BXPay.PayCallback() {
					@Override
	                public void pay(Map<String, String> result) {
						// The result map carries a "result" entry: "success" when paid, "pass"
						// when payment was skipped, and anything else means failure.
						String ret = result.get("result");
						System.out.println("返回代码是:"+ret);
	                	if(ret.equals("success"))				//支付成功
	                	{
	                		
	                	}
	                	else if(ret.equals("pass"))				//支付被跳过
	                	{
	                		
	                	}
	                	else									//支付失败
	                	{
	                		
	                	}
	                }

				});
			}
		});

	}
}
