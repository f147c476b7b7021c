/*
 * Serializable base type that the app's bean classes extend.
 */
package com.cyronor.app.scriptim.beans;

import java.io.Serializable;

public class GenericBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public GenericBean() {

	}
}
