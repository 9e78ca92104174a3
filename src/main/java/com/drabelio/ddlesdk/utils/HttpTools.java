/*
 * Sends one HTTP request per call on an AsyncTask using Apache HttpClient, and hands the response
 * body to a SendListener on the main thread. The map constructor collects form parameters. Post
 * sends them form-encoded and Get appends them to the URL. Base64Entity and Entity ignore the
 * parameters and post a raw body instead. Each method wraps its request in a RequestTask, whose
 * doInBackground calls doRequest. Only a 200 response with a body reaches the listener; any other
 * status or error is dropped.
 */
package com.drabelio.ddlesdk.utils;

import android.os.AsyncTask;

import com.drabelio.ddlesdk.crypt.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpTools {
    public interface SendListener {
        public void onFinishSend(String URL, Object response);
    }

    /**
     * Filled only by the map constructor, in the map's iteration order.
     */
    ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
    SendListener listener;
    String url;

    public HttpTools(String url, SendListener listener){
        this.listener = listener;
        this.url = url;
    }

    public HttpTools(String url, Map<String, String> data, SendListener listener) {
        this.listener = listener;
        this.url = url;
        if (data != null) {
            Set<String> key = data.keySet();
            for (Iterator<String> it = key.iterator(); it.hasNext();) {
                String name = it.next();
                String value = data.get(name);
                BasicNameValuePair pair = new BasicNameValuePair(name, value);
                parameters.add(pair);
            }
        }
    }

    public void Post() {
        HttpPost httppost = new HttpPost(url);
        UrlEncodedFormEntity mUrlEncodedFormEntity;
        try {
            mUrlEncodedFormEntity = new UrlEncodedFormEntity(parameters,
                    HTTP.UTF_8);
            httppost.setEntity(mUrlEncodedFormEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, the post has no body but is still sent.
        new RequestTask(httppost).execute("");
    }

    public void Get() {
        StringBuilder sbPostContent = new StringBuilder();
        for (int i = 0; i < parameters.size(); i++) {
            BasicNameValuePair pair = parameters.get(i);
            String name = pair.getName();
            String value = pair.getValue();
            try {
                sbPostContent.append(URLEncoder.encode(name, HTTP.UTF_8) + "=" + URLEncoder.encode(String.valueOf(value), HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sbPostContent.append("&");
        }
        String sCurrentPostContent = sbPostContent.toString();
        // Drops the trailing '&': for a=1 and b="x y" the result is "a=1&b=x+y"; with no
        // parameters the string stays empty.
        String sPostContent = sCurrentPostContent.substring(0,
                Math.max(0, sCurrentPostContent.length() - 1));

        // Joins with '?' or '&' depending on whether the URL already has a query; this rewrites
        // the url field, and the listener receives the rewritten value.
        if (-1 == url.indexOf("?")) {
            url = url + "?" + sPostContent;
        } else {
            url = url + "&" + sPostContent;
        }
        HttpGet httpget = new HttpGet(url);

        new RequestTask(httpget).execute("");
    }

    public void Base64Entity(String data) {
        // String.getBytes uses the platform default charset, both for the input text and for the
        // encoded string.
        String b64 = Base64.encode(data.getBytes());
        HttpPost req = new HttpPost(url);
        ByteArrayEntity e = new ByteArrayEntity(b64.getBytes());
        req.setEntity(e);
        new RequestTask(req).execute("");
    }

    public void Entity(String msg){
        HttpPost req = new HttpPost(url);
        ByteArrayEntity e = new ByteArrayEntity(msg.getBytes());
        req.setEntity(e);
        new RequestTask(req).execute("");
    }
    
    /**
     * As an inner class, it reads the enclosing url and listener when the response arrives, not
     * when the request was built.
     */
    class RequestTask extends AsyncTask<String, Void, String> {
        HttpUriRequest request;

        public RequestTask(HttpUriRequest request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(String... params) {
            return doRequest(request);
        }

        @Override
        protected void onPostExecute(String result) {
        	if (result!=null && listener!=null)
        		listener.onFinishSend(url, result);
        }
    }

    /**
     * Uses a new DefaultHttpClient for each request. Returns the entity as a string, or null for a
     * non-200 status, a response without an entity, or any exception.
     */
    private String doRequest(HttpUriRequest request) {
    	String result = null;
        try {
        	HttpClient mHttpClient = new DefaultHttpClient();
            HttpResponse response = mHttpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                	result = EntityUtils.toString(entity);
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return result;
    }

}
