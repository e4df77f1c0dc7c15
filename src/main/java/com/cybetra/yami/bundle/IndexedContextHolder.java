package com.cybetra.yami.bundle;

import android.content.Context;

/**
 * ContextHolder that additionally keeps its own context and an index.
 */
public class IndexedContextHolder extends ContextHolder {
	
	/** The local context. */
	private Context context2;
	
	/** The index. */
	private int index;
	
	/**
	 * Public and null until assigned; no constructor sets it.
	 */
	public String label;

	/**
	 * Instantiates a new indexed context holder.
	 *
	 * @param context the local context
	 * @param index the index
	 */
	public IndexedContextHolder(Context context, int index) {
		// Leaves the inherited target and context null. context2 is a separate field, so
		// getContext() and getLocalContext() can return different objects.
		super();
		this.context2 = context;
		this.index = index;
	}

	/**
	 * Sets the index.
	 *
	 * @param index the new index
	 */
	public void setIndex(int index) {
		this.index = index;
	}


	/**
	 * Update context.
	 *
	 * @param localContext the local context
	 */
	public void updateContext(Context localContext) {
		// Replaces only context2; the inherited context set through setContext is left as it was.
		this.context2 = localContext;
	}
	
	
	/**
	 * Gets the local context.
	 *
	 * @return the local context
	 */
	public Context getLocalContext() {
		return context2;
	}

	/**
	 * Gets the index.
	 *
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
}
