/*
 * Builds runnable tasks that post a JSON request to the backend. Each task is a
 * JsonHandlerTaskSender holding the handler, the first URL from Utils.getUrlBE, the JSON string
 * and the action key. The first overload picks the request body from the action key, using
 * RequestFactory with a method constant and optional extra arguments, and logs a warning when no
 * key matches. The second overload wraps a request object the caller has already built.
 */
package com.cyronor.app.scriptim.services;

import android.content.Context;
import android.os.Handler;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.RequestGetPushContent;
import com.cyronor.app.scriptim.json.model.simulator.req.RequestSimulator;
import com.cyronor.app.scriptim.services.task.JsonHandlerTaskSender;
import com.cyronor.app.scriptim.services.util.AbstractRunnable;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.cyronor.app.scriptim.services.util.Utils;

public class FactoryCommand {
    /**
     * keyRequest is tested with equals, so it must not be null. _service_id is used only by the
     * landing-info and update-registration branches, and logKey and logValue only by the
     * register-action branch.
     */
    public static AbstractRunnable getCommand(
            Handler handler,
            Context _ctx,
            String keyRequest,
            String _service_id,
            String logKey,
            String logValue) {

        // This stays null when keyRequest matches none of the branches, and the caller then
        // receives null.
        AbstractRunnable command = null;

        RequestFactory request;

        if (keyRequest.equals(Const.ACTION_CALL_HOME_CF)) {
            // getBanners cf
            String json = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_GETBANNERS, Const.JSON_PARAM_METHOD_GETBANNERS_T_COVERF).toString();
            // Every branch posts to index 0 of the array returned by Utils.getUrlBE.
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        } else if (keyRequest.equals(Const.ACTION_CALL_HOME_CAR)) {
            // getBanners carousel
            String json = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_GETBANNERS, Const.JSON_PARAM_METHOD_GETBANNERS_T_CAROUSEL).toString();
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        } else if(keyRequest.equals(Const.ACTION_GET_SNAKE_TXT)) {
            // get snake text
            String json = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_GET_CMS_CONTENT, Const.KEY_SNAKE).toString();
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        } else if (keyRequest.equals(Const.ACTION_IS_REGISTERED)) {
            // isRegistered action
            request = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_IS_REGISTERED);
            String json = request.toString();
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        } else if (keyRequest.equals(Const.ACTION_GET_LANDING_INFO)) {
            // RetriveLandingInfo
            request = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_GET_LANDING_STATUS_INFO, _service_id);
            String json = request.toString();
            // _service_id goes both into the request body and to the sender through its
            // five-argument constructor.
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest, _service_id);

        } else if(keyRequest.equals(Const.ACTION_UPDATE_REGISTRATION_ID)){
        	// updateGCM
        	request = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_UPDATE_GCM_ID);
            String json = request.toString();
        	// Unlike the landing branch, _service_id is passed only to the sender and not to the
        	// request factory.
        	command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest, _service_id);
        		
        }  else if (keyRequest.equals(Const.ACTION_REGISTER_ACTION)) {
            // registerAction
            String json = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_REGISTER_ACTION, "", logKey, logValue).toString();
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        } else if (keyRequest.equals(Const.ACTION_CLOSE_APP)) {
            // Close action
        	request = RequestFactory.getFactory(_ctx, keyRequest, Const.JSON_PARAM_METHOD_CLOSE_APP);
            String json = request.toString();
            command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], json, keyRequest);

        }

        // Reached with null only when no branch matched, so the log line flags an unknown action
        // key.
        if (command == null)
            MyLogger.toLog("FactoryCommand", "Be careful with action parameter");

        return command;
    }

    /**
     * The request body here comes from jsonReq's toString rather than being built from the key.
     */
    public static AbstractRunnable getCommand(
            Handler handler,
            Context _ctx,
            String keyRequest,
            RequestFactory jsonReq) {

    	// only push-content and simulator requests are accepted
    	RequestFactory request = null;
    	
    	// request is assigned only when jsonReq is a RequestGetPushContent or a RequestSimulator,
    	// so callers must pass one of these two types.
    	if(jsonReq instanceof RequestGetPushContent) {
    		request = jsonReq;
    	}
    	else if (jsonReq instanceof RequestSimulator) {
    		request = jsonReq;
    	}
    	
        AbstractRunnable command = new JsonHandlerTaskSender(handler, Utils.getUrlBE(_ctx)[0], request.toString(), keyRequest);

        if (command == null)
            MyLogger.toLog("FactoryCommand", "Be careful with action parameter");

        return command;
    }
}
