/*
 * Lays out the items of a wrapped BaseAdapter several per row. getView hands each row to
 * getRowView, which reuses or builds a horizontal LinearLayout and lets fillRow ask the wrapped
 * adapter for one cell view per column. Count, item and enabled lookups map a row to its first
 * item. Observers are registered on the wrapped adapter, so its change notifications reach the
 * list. Cell taps come back through onClick, which reads the tags set at bind time and reports
 * them to the optional OnCellClickListener.
 */
package com.lorvodex.hk.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lorvodex.hk.util.DisplayUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class ColumnWrapperAdapter<T extends BaseAdapter> extends BaseAdapter implements View.OnClickListener {

	public static interface OnCellClickListener {

		public void onCellClick(int row, int col);
	}

	private final static AtomicInteger	idGenerator	= new AtomicInteger(1);

	/**
	 * Static fields are initialised in textual order, so idGenerator must stay declared above
	 * these two keys or newTagKey would read a null generator.
	 */
	private final static int			keyTagRow	= ColumnWrapperAdapter.newTagKey();

	private final static int			keyTagCol	= ColumnWrapperAdapter.newTagKey();

	private Context						context;

	private T							adapter		= null;

	private int							columns		= 2;

	private OnCellClickListener			listener;

	private int spacingDp = 10;

	public ColumnWrapperAdapter(Context context, T adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	public void setOnCellClickListener(OnCellClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int rowIdx, View convertView, ViewGroup parent) {

		View cv;

		// In single-column mode each wrapped item is its own row, so the row index is passed for
		// both tag values.
		if (this.columns == 1) {
			cv = this.adapter.getView(rowIdx, convertView, parent);
			this.bindClickTags(cv, rowIdx, rowIdx);
		} else {
			cv = this.getRowView(rowIdx, convertView, parent);
		}

		return cv;
	}

	protected View getRowView(int rowIdx, View convertView, ViewGroup parent) {
		ViewGroup rowContainer;
		if (convertView != null && (convertView instanceof ViewGroup)) {
			rowContainer = (ViewGroup) convertView;
		} else {
			rowContainer = this.createRowContainer();
			rowContainer.setClickable(false);
			rowContainer.setFocusable(false);
		}
		return this.fillRow(rowContainer, rowIdx);
	}
	
	protected ViewGroup fillRow(ViewGroup viewGroup, int rowNum) {
		int itemCount = this.adapter.getCount();
		int childCount = viewGroup.getChildCount();
		for (int colNum = 0; colNum < this.columns; colNum++) {
			int itemIdx = this.columns * rowNum + colNum;
			// Reaching the item count mid-row marks a partial last row: leftover children from a
			// recycled fuller row are dropped and the loop stops.
			if (itemIdx == itemCount) {
				this.removeTrailingViews(viewGroup, itemIdx);
				break;
			} else if (itemIdx > itemCount) {
				throw new UnknownError("unknowError");
			}

			View cellView = this.adapter.getView(itemIdx, viewGroup.getChildAt(colNum), viewGroup);

			this.bindClickTags(cellView, rowNum, itemIdx);

			// A recycled row that already holds one child per column keeps them, relying on the
			// wrapped adapter to rebind the child it was given as convertView; any other row is
			// emptied at column 0 and rebuilt cell by cell.
			if (childCount == this.columns) {
				continue;
			}

			if (colNum == 0 && childCount != 0) {
				viewGroup.removeAllViews();
			}
			// Each cell gets an equal share of the screen width after columns + 1 gaps, plus a
			// left margin of one gap. At 1080 px with 10 dp = 30 px and two columns, cells are
			// (1080 - 90) / 2 = 495 px wide.
			LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(spacingDp)* (columns + 1))/columns,
					                              LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(DisplayUtils.dpToPx(spacingDp),0,0,0);
			cellView.setFocusable(true);
			cellView.setClickable(true);

			if (cellView instanceof ViewGroup) {
				((ViewGroup) cellView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}

			viewGroup.addView(cellView, params);
		}

		return viewGroup;
	}

	private void removeTrailingViews(ViewGroup viewGroup, int itemIdx) {
		// Works out how many trailing slots stay empty. With 3 columns and 4 items, row 1 stops at
		// index 4, so startGap is 0 and children 2 and then 1 are removed.
		int startGap = (itemIdx - 1) % this.columns;
		
		int removeCount = this.columns - 1 - startGap;

		// remove from the last child backwards so indices stay valid
		for (int reversePos = 0; reversePos < removeCount; reversePos++) {
			
			int idx = this.columns - 1 - reversePos;
			
			View view = viewGroup.getChildAt(idx);

			if (view != null) {
				viewGroup.removeView(view);
			}
		}
	}

	protected ViewGroup createRowContainer() {

		LinearLayout ll = new LinearLayout(this.context);
		ll.setOrientation(LinearLayout.HORIZONTAL);

		AbsListView.LayoutParams llP = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		                                                            ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(llP);

		return ll;

	}

	/**
	 * Views are tagged only when a listener is already set, so setOnCellClickListener has to be
	 * called before rows are built for their cells to report taps.
	 */
	private boolean bindClickTags(View cv, int rowIdx, int colIdx) {
		if (this.listener == null) {
			return false;
		}
		cv.setOnClickListener(this);
		cv.setTag(keyTagRow, rowIdx);
		cv.setTag(keyTagCol, colIdx);
		return true;
	}

	@Override
	public int getCount() {
		// Rounds up so a partial last row counts: 5 items in 2 columns give 3 rows.
		return (int) Math.ceil((double) this.adapter.getCount() / this.columns);
	}

	@Override
	public Object getItem(int position) {
		return this.adapter.getItem(position * this.columns);
	}

	@Override
	public long getItemId(int position) {
		return this.adapter.getItemId(position * this.columns);
	}

	@Override
	public boolean hasStableIds() {
		return this.adapter.hasStableIds();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		this.adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return this.adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return this.adapter.isEnabled(position * this.columns);
	}

	@Override
	public int getItemViewType(int position) {
		return this.adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return this.adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return this.adapter.isEmpty();
	}

	@Override
	public void onClick(View v) {
		if (this.listener == null) {
			return;
		}
		int row = (Integer) v.getTag(keyTagRow);
		// In multi-column rows this second tag holds the item's flat index in the wrapped adapter,
		// not its column within the row.
		int col = (Integer) v.getTag(keyTagCol);
		this.listener.onCellClick(row, col);
	}

	public static int nextTagId() {
		int prev;
		int expect = 0;

		// The compare-and-set retries until no other thread has changed the counter in between;
		// values wrap from 16777215 back to 1, so they stay below 2^24.
		do {
			prev = idGenerator.get();
			expect = prev + 1;
			if (expect > 16777215) {
				expect = 1;
			}

		} while (!idGenerator.compareAndSet(prev, expect));

		return prev;
	}

	public static int newTagKey() {
		// Android's View.setTag(int, Object) rejects keys whose top byte is below 2. Setting bit
		// 28 gives every key a top byte of 0x10, which generated ids never reach.
		return nextTagId() | 0x10000000;
	}
}
