package com.drabelio.ddlesdk.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SDKHttp {

	/**
	 * Posts data as the body and waits for the answer: its body on status 200, else null.
	 */
	public String synConntion(String data, String url) {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new ByteArrayEntity(data.getBytes("UTF-8")));
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == 200 && response.getEntity() != null) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
