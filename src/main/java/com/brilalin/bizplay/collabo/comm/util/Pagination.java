/*
 * Tracks paging state for a list: the current page number, loading and refreshing flags, whether
 * more pages remain, and a page size kept as a string. Callers advance with nextPage and reset
 * with initialize.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.text.TextUtils;

public class Pagination {
	private int page = 1;
	private boolean loading = false;
	/**
	 * Both constructors run initialize, so every new instance starts with hasMore and enabled set
	 * to true.
	 */
	private boolean hasMore = false;
	private boolean enabled = false;
	private boolean refreshing = false;
	private String pageSize = null;
	
	public Pagination()
	{
		this.initialize();
	}
	public Pagination(String pageSize)
	{
		this.pageSize = pageSize;
		this.initialize();
	}

	public void nextPage()
	{
		// Does not check hasMore, so the caller decides whether to advance.
		this.page = this.page + 1;
	}
	public boolean getLoading()
	{
		return this.loading;
	}
	public boolean getHasMore()
	{
		return this.hasMore;
	}
	public String getPageSize()
	{
		// A null or empty size falls back to "20", so new Pagination() reports "20".
		if(TextUtils.isEmpty(this.pageSize))
		{
			return "20";
		}
		else
		{
			return this.pageSize;
		}
	}

	public String getPageText()
	{
		return String.valueOf(this.page);
	}
	public int getPage()
	{
		return this.page;
	}
	public boolean getEnabled()
	{
		return enabled;
	}
	public boolean getRefreshing()
	{
		return refreshing;
	}
	
	public void setLoading(boolean loading)
	{
		this.loading = loading;
	}
	
	public void initialize()
	{
		// Resets state for a fresh first load but keeps pageSize, hasNext and hasPrevious
		// unchanged.
		page = 1;
		loading = false;
		refreshing = false;
		hasMore = true;
		enabled = true;
	}
	
	public void setHasMore(boolean hasMore)
	{
		this. hasMore = hasMore;
	}
	
	public void setPageSize(String pageSize)
	{
		this.pageSize = pageSize;
	}
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	// the chat room pages both ways from a cursor, so it keeps whether newer and older
	// messages remain.
	private boolean hasNext = false;
	private boolean hasPrevious = false;

	public boolean hasNext() { return hasNext; }
	public void setHasNext(boolean hasNext) { this.hasNext = hasNext; }
	public boolean hasPrevious() { return hasPrevious; }
	public void setHasPrevious(boolean hasPrevious) { this.hasPrevious = hasPrevious; }
}
