/*
 * Abstract contract for paged list loading built on EventSubscriber; attachView registers the view
 * as a weakly held DataListener, so the caller must keep its own strong reference to it.
 */
package app.event;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class PagedListController<Result extends Serializable, ResultItem> extends EventSubscriber {

	public abstract boolean requestPage(String page);

	public abstract ArrayList<ResultItem> getItems();

	public abstract boolean isRefreshing();

	public abstract boolean isLastPage();

	public abstract boolean canLoadMore();

	public abstract boolean hasError();

	public abstract void loadMore();

	public void attachView(DataListener view) {
		addListener(view);
	}
}
