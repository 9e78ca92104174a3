package com.bx.pay;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.drabelio.ddlesdk.R;
import com.drabelio.ddlesdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	@Test
	public void clickPaysCode0002AndPrintsTheUnpaidResult() {
		PayActivity activity = Robolectric.setupActivity(PayActivity.class);
		Button button = activity.findViewById(R.id.btn);

		String printed = TestSupport.printedBy(button::performClick);

		assertTrue(printed, printed.contains("pay code 0002 not paid"));
		assertTrue(printed, printed.contains("返回代码是:fail"));
	}
}
