/*
 * One callback that the intro listeners run, when set, in place of showing home.
 */
package com.norteren.bgt.activity;

public interface PageAction
{

	public abstract void perform();
}
