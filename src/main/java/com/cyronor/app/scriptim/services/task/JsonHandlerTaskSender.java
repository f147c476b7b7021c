/*
 * Posts a JSON string to a URL on a worker thread and hands the raw response text back through an
 * Android Handler. doRun checks the inputs, retrieveStream performs the POST and returns the
 * response body stream, and processStream reads that stream into a String. The text is then
 * wrapped in a ResJsonBean tagged with keyRequest and sent to the handler as a HANLDE_GET_JSON
 * message. A network or read failure still produces a message, carrying an empty or partial
 * response, so the receiver gets a reply whenever the inputs pass the check.
 */
package com.cyronor.app.scriptim.services.task;

import android.os.Handler;
import android.util.Log;

import com.cyronor.app.scriptim.beans.ResJsonBean;
import com.cyronor.app.scriptim.services.util.AbstractRunnable;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.MyLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class JsonHandlerTaskSender extends AbstractRunnable {

	/**
	 * Set only through the constructors and read by doRun; keyRequest is copied into the result so
	 * the receiver can tell which request a reply belongs to.
	 */
	private String url = null;
	private String jsonToSend = null;
	private String keyRequest = null;
	private String serviceId=null;

	/**
	 * With this constructor url and jsonToSend stay null, so doRun logs an error and returns
	 * without sending anything.
	 */
	public JsonHandlerTaskSender(Handler handler) {
		super(handler);
	}

	public JsonHandlerTaskSender(Handler handler, String url, String jsonToSend) {
		super(handler);
		this.url = url;
		this.jsonToSend = jsonToSend;
	}
	
	/**
	 * Chains to the four-argument constructor, which chains to the three-argument one, so url,
	 * body and keyRequest are all set before serviceId.
	 */
	public JsonHandlerTaskSender(Handler handler, String url, String jsonToSend, String _keyRequest, String _service_id) {
		this(handler, url, jsonToSend, _keyRequest);
		serviceId=_service_id;
	}

	public JsonHandlerTaskSender(Handler handler, String url,
			String jsonToSend, String _keyRequest) {
		this(handler, url, jsonToSend);
		keyRequest = _keyRequest;
	}


	@Override
	protected void doRun() {
		// A null or empty url or body ends the run here without posting any message, so a caller
		// waiting on the handler gets no reply in that case.
		if (url==null || url.equals("") || jsonToSend==null || jsonToSend.equals("")){
			Log.e(getClass().getName(), "Errore passaggio parametri!!! " +
					"url["+url+"] jsonToSend["+jsonToSend+"]");
			return;
		}
		
		ResJsonBean res = new ResJsonBean();
		Log.i(getClass().getName(), "Request url["+url+"]");
		Log.i(getClass().getName(), "Request jsonToSend["+jsonToSend+"]");

		InputStream resInputStream = retrieveStream(url,jsonToSend);
		String jsonRes = processStream(resInputStream);
		
		res.keyRequest = keyRequest;
		res.jsonResponse = jsonRes;
		
		MyLogger.toLog(getClass().getName(), "Res keyRequest["+keyRequest+"] " +
				"  jsonRes["+jsonRes+"]");
		// The message's what is Const.HANLDE_GET_JSON (1) and its obj is the bean; a
		// ProcessCommunicationHandler forwards that obj to resultCommand.
		handler.obtainMessage(Const.HANLDE_GET_JSON, res).sendToTarget();
	}

	private InputStream retrieveStream(String url, String jsonToSend) {
		DefaultHttpClient client = new DefaultHttpClient();
		
		// Only the connect timeout is set here, 10000 ms, that is 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpResponse getResponse = null;
		
		InputStream content = null;
		 
		int statusCode;
		try {
			HttpPost post = new HttpPost(url);
			StringEntity se = new StringEntity(jsonToSend,Const.ENCODING_TYPE);
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			
			post.setEntity(se);
			getResponse = client.execute(post);
			 // The status code is only logged, so the body of an error response is returned and
			 // passed on like any other.
			 statusCode = getResponse.getStatusLine().getStatusCode();
			 Log.i(getClass().getName(), "statusCode["+statusCode+"]");
			HttpEntity getResponseEntity = getResponse.getEntity();
			 content = getResponseEntity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(getClass().getName(), "Action["+keyRequest+"] " +
					"Exception["+e.getMessage()+"] url["+url+"]");
			content = null;
		}

        return content;
	}
	
	private String processStream(InputStream source)
	{
		if (source == null)
		{
			return "";
		}
		Reader reader = new InputStreamReader(source);
		int data;
		StringBuffer buff = new StringBuffer();
		try
		{
			// Reads one char at a time until read returns -1 at end of stream.
			data = reader.read();
			while (data != -1)
			{
				buff.append((char) data);
				data = reader.read();				
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.e(getClass().getName(), "Action["+keyRequest+"] " +
					"Exception["+e.getMessage()+"] url["+url+"]");
		}
		// on a read error, whatever was read so far is returned
		return buff.toString();
	}	

}
