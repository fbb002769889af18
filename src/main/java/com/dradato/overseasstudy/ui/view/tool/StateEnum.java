/*
 * The three load states that LoadStateUtil.setState maps onto views.
 */
package com.dradato.overseasstudy.ui.view.tool;

/**
 * Load state of a screen.
 */
public enum StateEnum {
	LOADING, LOAD_SUCCESS, LOAD_FAIL
}
