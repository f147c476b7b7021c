/*
 * Reuses ConfigClose unchanged under its own name, so the isRegistered config carries the same
 * device fields.
 */
package com.cyronor.app.scriptim.json.model.isregistered.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.model.closeapplication.req.ConfigClose;

/**
 * Device part of the isRegistered request: the same as the close-app one.
 */
public class ConfigCheckSub extends ConfigClose {

	private static final long serialVersionUID = 1L;

	public ConfigCheckSub(Context context) {
		super(context);
	}
}
