package com.cybetra.yami.bundle;

import android.content.Context;

/**
 * Target and context are independent fields; both stay null until set through a constructor or
 * setter.
 */
public class ContextHolder {
    private Context context;
	/** The target. */
	private HolderTarget target;
	
	public void setTarget(HolderTarget target) {
		this.target = target;
	}
	
	public HolderTarget getTarget() {
		return target;
	}

	/**
	 * Instantiates a new context holder.
	 */
	public ContextHolder() {
	}

	/**
	 * Instantiates a new context holder.
	 *
	 * @param target the target
	 */
	public ContextHolder(HolderTarget target) {
		super();
		this.target = target;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
