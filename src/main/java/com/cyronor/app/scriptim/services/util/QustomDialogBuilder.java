/*
 * Builds alert dialogs from the qustom_dialog layout: the constructor inflates it and sets it as
 * the dialog view, and the title and message setters write into its text views instead of the
 * builder's own fields, returning this builder for chaining.
 */
package com.cyronor.app.scriptim.services.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;

/**
 * An AlertDialog.Builder whose title, divider and message lie in the app's own layout, so that
 * their colours can be set.
 */
public class QustomDialogBuilder extends AlertDialog.Builder {

	private final TextView title;
	private final View divider;
	private final TextView message;

	public QustomDialogBuilder(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.qustom_dialog, null);
		title = (TextView) view.findViewById(R.id.alertTitle);
		divider = view.findViewById(R.id.titleDivider);
		message = (TextView) view.findViewById(R.id.message);
		// The overridden title and message setters never reach the builder's own title and
		// message.
		setView(view);
	}

	@Override
	public QustomDialogBuilder setTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	/**
	 * colorString as Color.parseColor reads it, e.g. "#0050A0".
	 */
	public QustomDialogBuilder setTitleColor(String colorString) {
		// An unparseable string makes Color.parseColor throw IllegalArgumentException.
		title.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public QustomDialogBuilder setDividerColor(String colorString) {
		divider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	@Override
	public QustomDialogBuilder setMessage(int messageId) {
		message.setText(messageId);
		return this;
	}

	@Override
	public QustomDialogBuilder setMessage(CharSequence text) {
		message.setText(text);
		return this;
	}

	@Override
	public QustomDialogBuilder setCancelable(boolean cancelable) {
		// Overridden only to return this type, so the colour setters can follow in a chain.
		super.setCancelable(cancelable);
		return this;
	}
}
