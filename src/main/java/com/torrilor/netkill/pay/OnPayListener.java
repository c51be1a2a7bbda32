/*
 * Callback contract through which a payment flow hands back one human-readable result message.
 */
package com.torrilor.netkill.pay;

public interface OnPayListener {

	void result(String msg);

}
